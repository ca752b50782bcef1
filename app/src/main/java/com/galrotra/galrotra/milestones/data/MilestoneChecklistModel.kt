package com.galrotra.galrotra.milestones.data

import com.galrotra.galrotra.milestones.data.room.entities.MilestoneEntity
import com.galrotra.galrotra.milestones.data.room.entities.TaskEntity
import kotlinx.serialization.Serializable

/**
 * The milestone checklist as its feature flag's configuration gives it (JSON): the milestones in
 * order, and their tasks.
 */
@Serializable
data class MilestoneChecklistModel(
    val milestones: List<MilestoneModel>,
    val tasks: List<TaskModel>,
)

@Serializable
data class MilestoneModel(
    val id: String,
    val title: String,
    val text: String,
    val buttonText: String,
) {
    fun toEntity(completed: Boolean) = MilestoneEntity(id, title, text, buttonText, completed)
}

@Serializable
data class TaskModel(
    val id: String,
    val milestoneId: String,
    val title: String,
    val successMessage: String,
) {
    fun toEntity(completed: Boolean) = TaskEntity(id, milestoneId, title, successMessage, completed)
}
