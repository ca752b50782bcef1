package com.galrotra.galrotra.milestones

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.milestones.data.MilestoneChecklistRepository
import com.galrotra.galrotra.milestones.data.room.entities.MilestoneEntity
import com.galrotra.galrotra.milestones.data.room.entities.TaskEntity
import com.galrotra.purchase.Subscription
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The milestone checklist screen: the first milestone not completed with its tasks, and the
 * viewer's membership (the checklist's paywall). Opening the checklist stops it opening on launch.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MilestoneChecklistViewModel(
    private val milestoneChecklistRepository: MilestoneChecklistRepository,
    viewerRepository: ViewerRepository,
) : ViewModel() {
    val firstMilestone: StateFlow<MilestoneEntity?> = milestoneChecklistRepository.getFirstMilestone()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val tasksForMilestone: StateFlow<List<TaskEntity>> = firstMilestone
        .flatMapLatest { milestone -> milestone?.let { milestoneChecklistRepository.getTasksForMilestone(it.id) } ?: flowOf(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val subscription: StateFlow<Subscription?> = viewerRepository.subscriptionFlow

    /** Where the checklist was opened from, for its analytics. */
    var openChecklistOrigin: String = ""

    fun checklistOpened() {
        viewModelScope.launch { milestoneChecklistRepository.hideMilestoneChecklistOnLaunch() }
    }
}
