package com.galrotra.galrotra.milestones.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galrotra.galrotra.milestones.data.room.dao.MilestoneChecklistDao
import com.galrotra.galrotra.milestones.data.room.entities.MilestoneEntity
import com.galrotra.galrotra.milestones.data.room.entities.TaskEntity

/**
 * The milestone checklist store: the checklist the feature flag last gave and the user's progress.
 */
@Database(entities = [MilestoneEntity::class, TaskEntity::class], version = 1)
abstract class MilestoneChecklistDatabase : RoomDatabase() {
    abstract fun milestoneChecklistDao(): MilestoneChecklistDao
}
