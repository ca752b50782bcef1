/*
 * Renders the milestone checklist from the fragment's view model state as Compose content. It
 * collects the first milestone, its tasks and the subscription, and builds the domain milestone
 * from the milestone and its tasks. The screen appears, and the opening is reported, only once
 * both the milestone and its tasks have loaded.
 */
package com.galrotra.galrotra.milestones

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.milestones.data.toDomain
import com.galrotra.galrotra.milestones.ui.MilestoneChecklistScreen

internal class MilestoneChecklistFragmentOnCreateViewContent(
    private val fragment: MilestoneChecklistFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val milestone =
            fragment.viewModel.firstMilestone.collectAsStateWithLifecycle().value
        val tasks = fragment.viewModel.tasksForMilestone.collectAsStateWithLifecycle().value
        val subscription = fragment.viewModel.subscription.collectAsStateWithLifecycle().value
        // The paywall stays on unless a subscription exists and is in its intro offer period, so a
        // null subscription shows it.
        val showPaywall = subscription?.isInIntroOfferPeriod() != true
        if (milestone != null && tasks.isNotEmpty()) {
            MilestoneChecklistScreen(
                milestone = milestone.toDomain(tasks.map { it.toDomain() }),
                source = fragment.viewModel.openChecklistOrigin,
                fragment = fragment,
                showPaywall = showPaywall
            )
            // The Unit key means this runs once each time the branch enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                fragment.viewModel.checklistOpened()
            }
        }
    }
}
