/*
 * Shows an onboarding page with a trial timeline, drawn in Compose inside the shared page
 * container layout. Once the view exists, it watches the onboarding view model's timeline state
 * and redraws the screen for each new state. The rest of its members set and handle the bottom
 * buttons through the same view model. The primary button moves to the next page, and the
 * secondary button gets no label and ignores clicks.
 */
package com.galrotra.galrotra.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.R
import com.galrotra.galrotra.databinding.FragmentOnboardingPageContainerBinding
import com.galrotra.galrotra.onboarding.OnboardingPageFragment
import com.galrotra.galrotra.onboarding.compose.OnboardingTrialTimelineScreen
import com.galrotra.galrotra.purchase.utils.getTimelineItems
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.yellowstone.ui.theme.color.DefaultColors
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnboardingTrialTimelineFragment :
    OnboardingPageFragment<FragmentOnboardingPageContainerBinding>() {

    override fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentOnboardingPageContainerBinding {
        // Passing false leaves it to the caller to attach the inflated root to the container.
        return FragmentOnboardingPageContainerBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launching in the view lifecycle scope ends collection when the view is destroyed. Below
        // RESUMED, collection stops and then restarts when the fragment resumes.
        viewLifecycleOwner.lifecycleScope.launch {
            // Repeats on the fragment's own lifecycle, not the view's
            this@OnboardingTrialTimelineFragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A null state is skipped, which keeps whatever content was last set. Each
                // non-null state replaces the container's Compose content.
                onboardingViewModel.onboardingTimelineScreenState.collectLatest { timelineScreenState ->
                    timelineScreenState?.let { timeline ->
                        viewBinding?.container?.setContent {
                            YellowstoneTheme(colors = DefaultColors) {
                                OnboardingTrialTimelineScreen(timeline, getTimelineItems(showGlassyLeadImage = true))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setPrimaryButtonState() {
        // If the view model gives no timeline button text, the generic "next" string is used
        // instead.
        onboardingViewModel.setPrimaryButtonText(
            onboardingViewModel.getTimelinePrimaryButtonText() ?: getString(R.string.next))
        onboardingViewModel.setPrimaryButtonExplanationText(getString(R.string.cancel_anytime))
    }

    override fun setSecondaryButtonState() {
        onboardingViewModel.setSecondaryButtonText(null)
    }

    override fun primaryButtonClicked() {
        onboardingViewModel.advanceToNextOnboardingPage(onboardingStepAction = "next")
    }

    override fun secondaryButtonClicked() {}
}
