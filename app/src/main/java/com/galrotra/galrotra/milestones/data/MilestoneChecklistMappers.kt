/*
 * Converts stored milestone and task rows into domain objects; a milestone takes its task list
 * from the caller, because its row holds none.
 */
package com.galrotra.galrotra.milestones.data

import com.galrotra.galrotra.milestones.data.room.entities.MilestoneEntity
import com.galrotra.galrotra.milestones.data.room.entities.TaskEntity
import com.galrotra.galrotra.milestones.domain.Milestone
import com.galrotra.galrotra.milestones.domain.Task

fun MilestoneEntity.toDomain(tasks: List<Task>) = Milestone(id, title, text, buttonText, completed, tasks)

fun TaskEntity.toDomain() = Task(id, title, successMessage, completed)
