/*
 * Runs one onboarding page where the user picks features from a server-supplied list. While the
 * page is resumed, each state from the view model is drawn by a Compose selector, and toggles go
 * back to the view model, whose next state redraws the page. The shared primary button is enabled
 * only while at least one feature is selected, and its label comes from the page config when one
 * is given. The primary button advances with "next" and then processes the selections, while the
 * secondary one advances with "skip".
 */
package com.galrotra.galrotra.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.databinding.FragmentOnboardingServerSelectorBinding
import com.galrotra.galrotra.onboarding.compose.OnboardingServerDrivenSelectorUI
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class OnboardingServerSelectorFragment : OnboardingPageFragment<FragmentOnboardingServerSelectorBinding>() {
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentOnboardingServerSelectorBinding {
        return FragmentOnboardingServerSelectorBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view's lifecycle, so collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the page drops below RESUMED and starts again on each
            // resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each emitted state replaces the whole Compose content with a tree drawn from
                // that state.
                onboardingViewModel.serverDrivenSelectorState.collect { state ->
                    requireViewBinding.serverSelectorContainer.setContent {
                        YellowstoneTheme(
                            colors = provideYSColors(),
                        ) {
                            OnboardingServerDrivenSelectorUI(
                                state = state,
                                onFeatureToggled = { feature ->
                                    onboardingViewModel.onFeatureSelected(feature)
                                },
                            )
                        }
                    }

                    // An empty selection disables the button, and one or more selected features
                    // enable it.
                    onboardingViewModel.activatePrimaryButton(state.selectedFeatures.isNotEmpty())
                }
            }
        }
    }

    override fun setPrimaryButtonState() {
        val pageConfig = onboardingViewModel.getOnboardingServerSelectorConfigForPage()
        pageConfig?.onOnboardingSelection?.onboardingSelectionConfirmLabel?.let { btnText ->
            onboardingViewModel.setPrimaryButtonText(btnText)
        }

        lifecycleScope.launch {
            val currentState = onboardingViewModel.serverDrivenSelectorState.firstOrNull()
            // A null state, from a flow that completes without emitting, counts as no selection
            // and leaves the button inactive.
            val isActive = currentState?.selectedFeatures?.isNotEmpty() == true
            onboardingViewModel.activatePrimaryButton(isActive)
        }
    }

    override fun setSecondaryButtonState() {
        val pageConfig = onboardingViewModel.getOnboardingServerSelectorConfigForPage()
        // A missing skip label is passed on as null so the button text is cleared.
        if (pageConfig != null) {
            onboardingViewModel.setSecondaryButtonText(pageConfig.onOnboardingSelection?.skipSelectionLabel)
        }
    }

    override fun primaryButtonClicked() {
        onboardingViewModel.advanceToNextOnboardingPage(onboardingStepAction = "next")
        // Runs after the advance call, which receives the "next" action first.
        onboardingViewModel.processUserSelections()
    }

    override fun secondaryButtonClicked() {
        onboardingViewModel.advanceToNextOnboardingPage(onboardingStepAction = "skip")
    }
}
