package com.galrotra.galrotra.milestones.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A milestone of the checklist as stored: its texts, and whether the user has completed it.
 */
@Entity(tableName = "milestones")
data class MilestoneEntity(
    @PrimaryKey val id: String,
    val title: String,
    val text: String,
    val buttonText: String,
    val completed: Boolean,
)
