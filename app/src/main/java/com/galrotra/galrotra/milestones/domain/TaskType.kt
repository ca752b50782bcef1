package com.galrotra.galrotra.milestones.domain

/**
 * The checklist tasks the app itself completes or reacts to, by the id the checklist gives them.
 */
enum class TaskType(val taskId: String) {
    MAPS_3D("maps_3d"),
}
