package com.galrotra.galrotra.milestones.domain

/** A milestone of the checklist with its tasks, as the checklist screen shows it. */
data class Milestone(
    val id: String,
    val title: String,
    val text: String,
    val buttonText: String,
    val completed: Boolean,
    val tasks: List<Task>,
)

/** A task of a milestone; [type] is the kind the app itself reacts to, if it is one. */
data class Task(
    val id: String,
    val title: String,
    val successMessage: String,
    val completed: Boolean,
) {
    val type: TaskType? get() = TaskType.entries.firstOrNull { it.taskId == id }
}
