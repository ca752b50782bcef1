package com.galrotra.galrotra.milestones.data.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A task of a milestone as stored: its texts, and whether the user has completed it.
 */
@Entity(tableName = "tasks")
data class TaskEntity(
    @PrimaryKey val id: String,
    val milestoneId: String,
    val title: String,
    val successMessage: String,
    val completed: Boolean,
)
