/*
 * Hosts a Compose state picker inside the onboarding flow and wires it to an activity-scoped
 * OnboardingViewModel. onCreateView asks the view model to fetch collections, then redraws the
 * screen on every selector-state emission, passing search and toggle callbacks back to the view
 * model. onViewCreated starts two collectors: one advances the onboarding pages when a state
 * selection succeeds, and the other sends the chosen states to a handler picked by the current
 * subscription. All coroutines run in the view lifecycle scope, so they stop when the view is
 * destroyed.
 */
package com.galrotra.galrotra.managestates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.account.subscription.Subscription
import com.galrotra.galrotra.onboarding.OnboardingViewModel
import com.galrotra.galrotra.onboarding.compose.StateSelectionScreen
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Compose-based onboarding step that lets the user search for and select states.
 */
class MultiStateSelectionFragmentV2 : Fragment() {

    /**
     * Scoped to the host activity, so selection and subscription state are shared with the other
     * onboarding steps instead of living only as long as this fragment.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()

        val root = ComposeView(context)

        viewLifecycleOwner.lifecycleScope.launch {
            onboardingViewModel.fetchCollections()
            onboardingViewModel.onboardingStateSelectorScreenState.collect { state ->
                state.headerValues?.cta?.let { onboardingViewModel.setPrimaryButtonText(it) }

                // setContent runs again on each emission, rebuilding the composition from the
                // newest state after any header CTA has been pushed to the primary button.
                root.setContent {
                    // Casting the application context requires the app to be a
                    // YellowstoneApplication; its currentVerticalColors supply the theme.
                    val context = LocalContext.current.applicationContext as YellowstoneApplication
                    val theme = context.currentVerticalColors
                    YellowstoneTheme(colors = theme) {
                        StateSelectionScreen(
                            uiState = state,
                            onSearch = onboardingViewModel::searchFor,
                            onStateToggle = onboardingViewModel::onStateSelectV2,
                        )
                    }
                }
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the fragment is resumed, and each success emission advances to
            // the next onboarding page.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                onboardingViewModel.userSelectedStateResponseSuccess.collectLatest {
                    onboardingViewModel.advanceToNextOnboardingPage(onboardingStepAction = "next")
                }
            }
        }

        // Tied to the fragment's view, so this stops when the view is torn
        // down. Each new selection cancels the inner subscription collection and restarts it, so
        // the handler always sees the latest selection.
        viewLifecycleOwner.lifecycleScope.launch {
            onboardingViewModel.selectedStates.collectLatest { selectedStates ->
                onboardingViewModel.subscriptionFlow.collectLatest { subscription ->
                    when {
                        // Branch order sets precedence: a trial is handled as a trial even if it
                        // also has elite access, elite outranks premium multi-state, and
                        // everything else is treated as single-state.
                        subscription.isTrial -> onboardingViewModel.handleTrialUser(selectedStates)
                        Subscription.hasEliteAccess(subscription) -> onboardingViewModel.handleEliteUser(selectedStates)
                        Subscription.hasPremiumMultiStateAccess(subscription) -> {
                            onboardingViewModel.handlePremiumMultiStateUser(selectedStates)
                        }
                        else -> onboardingViewModel.handlePremiumSingleStateUser(selectedStates)
                    }
                }
            }
        }
    }
}
