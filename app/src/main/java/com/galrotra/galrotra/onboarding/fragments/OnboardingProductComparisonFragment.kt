/*
 * Shows one onboarding page whose body is a Compose screen drawn into the page container view, fed
 * by a comparison chart from the shared onboarding view model. While the page is resumed it
 * redraws on each new non-null chart. The primary button asks the view model to advance with the
 * step action "next".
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
import com.galrotra.galrotra.onboarding.compose.OnboardingProductComparisonScreen
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OnboardingProductComparisonFragment : OnboardingPageFragment<FragmentOnboardingPageContainerBinding>() {

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?) = FragmentOnboardingPageContainerBinding
        .inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while RESUMED and restarts on each resume, so the latest chart
            // is drawn again when the user returns.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest drops an unfinished render when a newer chart arrives; a null
                // chart keeps the earlier content.
                onboardingViewModel.onboardingProductComparisonState.collectLatest { onboardingProductComparisonChart ->
                    onboardingProductComparisonChart?.let {
                        // If the binding is null, this value is skipped without drawing.
                        viewBinding?.container?.setContent {
                            YellowstoneTheme(colors = provideYSColors()) {
                                OnboardingProductComparisonScreen(onboardingProductComparisonChart)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setPrimaryButtonState() {
        // Uses the next string resource when the view model gives no label.
        onboardingViewModel.setPrimaryButtonText(onboardingViewModel.getComparisonScreenPrimaryButtonText() ?: getString(R.string.next))
    }

    override fun secondaryButtonClicked() {
    }

    override fun primaryButtonClicked() {
        onboardingViewModel.advanceToNextOnboardingPage(onboardingStepAction = "next")
    }

    override fun setSecondaryButtonState() {
        // Passes null for the secondary label.
        onboardingViewModel.setSecondaryButtonText(null)
    }
}
