/*
 * Shows the sign-in screen as Compose content inside this fragment's binding, picking a video
 * screen or a value-props screen from flows on the activity-scoped AccountViewModel. onViewCreated
 * collects showVideoSignInState, and the chosen screen-state flow drives renderSignInScreen, which
 * replaces the compose content and then calls maybeSendSignInExperienceViewed. Actions from the
 * composables come back through handleUIEvents, which either opens debug settings or tracks a
 * login choice before starting identity login. A separate collector hides the keyboard on each
 * loading-animation emission while the view is started.
 */
package com.galrotra.galrotra.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.account.compose.LoginButtonChoice
import com.galrotra.galrotra.account.compose.SignInAction
import com.galrotra.galrotra.account.compose.SignInScreenState
import com.galrotra.galrotra.account.compose.SignInWithValuePropsScreen
import com.galrotra.galrotra.account.compose.SignInWithValuePropsScreenState
import com.galrotra.galrotra.account.compose.UniPropScreen
import com.galrotra.galrotra.account.compose.VideoSignInScreen
import com.galrotra.galrotra.account.compose.VideoSignInScreenState
import com.galrotra.galrotra.account.createaccount.AccountViewModel
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.databinding.FragmentSignInBinding
import com.galrotra.galrotra.utils.hideKeyboard
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class SignInFragment : Hilt_SignInFragment<FragmentSignInBinding>() {
    /**
     * Passes false so the root is not attached to container here; the caller receives the
     * unattached binding.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentSignInBinding =
        FragmentSignInBinding.inflate(inflater, container, false)

    @Inject
    lateinit var apiDatasource: APIDatasource
    /**
     * activityViewModels gives this fragment the same AccountViewModel instance as its activity,
     * so screen state outlives this fragment's view.
     */
    internal val accountViewModel: AccountViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on the view lifecycle scope without repeatOnLifecycle, so this collection lasts
        // until the view is destroyed, even while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            // Video data decides which sign in screen state is collected and rendered
            accountViewModel.showVideoSignInState.collectLatest { videoSignInData ->
                if (videoSignInData != null) {
                    // Because the outer collector uses collectLatest, a new showVideoSignInState
                    // value cancels this inner collection and starts the matching one; null screen
                    // states are skipped, leaving the last rendered content.
                    accountViewModel.videoSignInScreenState.collectLatest {
                        if (it != null) {
                            renderSignInScreen(it)
                        }
                    }
                } else {
                    accountViewModel.signInWithValuePropsScreenState.collectLatest {
                        if (it != null) {
                            renderSignInScreen(it)
                        }
                    }
                }
            }
        }
        collectViewModelEvents()
    }

    private fun collectViewModelEvents() {
        val showLoadingAnimation = accountViewModel.showLoadingAnimation
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection restarts on each start and is cancelled on stop; every emitted value,
            // whatever it is, hides the keyboard, and nothing happens if the fragment has no
            // activity.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                showLoadingAnimation.collect {
                    activity?.hideKeyboard()
                }
            }
        }
    }

    internal fun renderSignInScreen(state: SignInScreenState) {
        when (state) {
            is VideoSignInScreenState -> loadVideoSignIn(state)
            is SignInWithValuePropsScreenState -> loadValuePropScreen(state)
            else -> {
                // Reached only for a state that is neither screen type; the initial value-props
                // state is rendered instead.
                Timber.e("No valid sign in screen experience to render, default sign in screen rendering")
                loadValuePropScreen(accountViewModel.initialValuePropsScreenState())
            }
        }
        // Called after every render, including the fallback and each re-emitted state.
        accountViewModel.maybeSendSignInExperienceViewed()
    }

    private fun loadVideoSignIn(videoState: VideoSignInScreenState) {
        // setContent replaces any earlier composition, so switching state types swaps the whole
        // screen.
        requireViewBinding.signInComposeView.setContent {
            YellowstoneTheme(ThemeRestriction.FORCE_DARK, provideYSColors()) {
                VideoSignInScreen(
                    state = videoState,
                    onEvent = { handleUIEvents(it) }
                )
            }
        }
    }

    private fun loadValuePropScreen(state: SignInWithValuePropsScreenState) {
        requireViewBinding.signInComposeView.setContent {
            YellowstoneTheme(ThemeRestriction.FORCE_DARK, provideYSColors()) {
                val useUniPropScreen =
                    state.valueProps?.size == 1 //UniProp screen only handles one value prop
                if (useUniPropScreen) {
                    UniPropScreen(
                        state = state,
                        onEvent = { handleUIEvents(it) }
                    )
                } else {
                    SignInWithValuePropsScreen(
                        state = state,
                        onEvent = { handleUIEvents(it) }
                    )
                }
            }
        }
    }

    /**
     * Every screen lambda here calls this with only the action, so eventOrigin stays null.
     */
    private fun handleUIEvents(action: SignInAction, eventOrigin: AnalyticsEvent.ViewedSignInScreenOrigin? = null) {
        when (action) {
            is SignInAction.LandingLoginButton -> login(action.choice, eventOrigin)
            SignInAction.OpenDebugOptions -> accountViewModel.openDebugSettingsScreen()
            // The map demo's action: the screens shown here don't send it
            SignInAction.MapDemoExploreClicked -> Unit
        }
    }

    private fun login(
        choice: LoginButtonChoice,
        eventOrigin: AnalyticsEvent.ViewedSignInScreenOrigin?,
    ) {
        // The login choice is tracked before the identity login is started.
        accountViewModel.trackLoginButton(choice, eventOrigin)
        accountViewModel.loginWithIdentity(choice)
    }
}
