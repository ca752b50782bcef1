/*
 * Reads the sign-in landing flag once when created, parses its JSON config into video or
 * value-props data, and keeps the outcome in landingScreen. Each screen-state flow combines that
 * outcome with the sign-in progress and the connectivity flow, so a change in any of the three
 * yields a new state. loginWithIdentity marks progress as loading and starts the identity flow.
 * Every result the repository later emits resets progress, and only a login failure marks an
 * error. Analytics sends are separate calls the screen makes: one event per tapped button, and the
 * landing view at most once per view model.
 */
package com.galrotra.galrotra.account.createaccount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEvent.SecondarySignInInitiated.SecondarySignInInitiatedEvent
import com.galrotra.analyticsevents.external.AnalyticsEvent.SecondarySignInInitiated.SecondarySignInInitiatedOrigin
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.LandingScreenData
import com.galrotra.galrotra.account.compose.LoginButtonChoice
import com.galrotra.galrotra.account.compose.SignInWithValuePropsScreenState
import com.galrotra.galrotra.account.compose.VideoSignInScreenState
import com.galrotra.galrotra.account.compose.toPreferredSsoProvider
import com.galrotra.identity.domain.IdentityLoginResult
import com.galrotra.identity.domain.UserAuthenticationState
import com.galrotra.identity.sdk.internal.IdentityRepository
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The sign-in screen's state: which landing screen its feature flag configures (a video, or the
 * value props), the identity sign-in it starts for the chosen button, and that sign-in's progress
 * and failure.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    application: Application,
    private val identityRepository: IdentityRepository,
    private val fetchTreatmentWithConfigUseCase: FetchTreatmentWithConfigUseCase,
    private val connectivityUtils: ConnectivityUtils,
    private val sendAnalyticsEvent: SendAnalyticsEventUseCase,
) : AndroidViewModel(application) {
    /**
     * Replaced whole rather than copied, so each new state drops the other flag: starting a
     * sign-in after a failure gives isLoading true and unknownSignInError false.
     */
    private data class SignInProgress(val isLoading: Boolean = false, val unknownSignInError: Boolean = false)

    /** Null until the flag is read; then its landing screen, or none. */
    private val landingScreen = MutableStateFlow<Result<LandingScreenData?>?>(null)
    private val progress = MutableStateFlow(SignInProgress())
    /**
     * Set by the first maybeSendSignInExperienceViewed call and kept as long as this view model,
     * so a rotation does not send the event again.
     */
    private var experienceViewedSent = false

    /**
     * Read once at construction; both screen states fall back to these labels when the flag config
     * gives no button text.
     */
    private val createAccountText = application.getString(R.string.create_account_label)
    private val logInText = application.getString(R.string.log_in)

    /**
     * Non-null only when the flag was read and parsed to video data; null while loading, on a
     * parse failure, with no config, or for value props.
     */
    val showVideoSignInState: StateFlow<LandingScreenData.VideoSignInData?> =
        landingScreen.map { it?.getOrNull() as? LandingScreenData.VideoSignInData }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Eager sharing keeps this current from creation even with no collector. Example: video data
     * with a null secondaryLandingCtaText yields the log-in label; going offline re-emits the same
     * screen with hasInternetConnection false.
     */
    val videoSignInScreenState: StateFlow<VideoSignInScreenState?> =
        combine(landingScreen, progress, connectivityUtils.onlineFlow) { landing, progress, online ->
            (landing?.getOrNull() as? LandingScreenData.VideoSignInData)?.let { data ->
                VideoSignInScreenState(
                    url = data.videoUrl,
                    addFriction = data.addFriction,
                    unknownSignInError = progress.unknownSignInError,
                    primaryLandingCtaText = data.primaryLandingCtaText ?: createAccountText,
                    secondaryLandingCtaText = data.secondaryLandingCtaText ?: logInText,
                    secondarySignInOptions = data.secondarySignInOptions,
                    isLoading = progress.isLoading,
                    hasInternetConnection = online,
                    showSecondarySignInOptionsOnLandingScreen = data.showSecondarySignInOptionsOnLandingScreen,
                )
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null only until the flag is read; after that it is never null, even when the result is a
     * failure, holds no config or holds video data, and those cases give the defaults, with
     * valueProps null and hideBackgroundImage false.
     */
    val signInWithValuePropsScreenState: StateFlow<SignInWithValuePropsScreenState?> =
        combine(landingScreen, progress, connectivityUtils.onlineFlow) { landing, progress, online ->
            landing?.let {
                val data = it.getOrNull() as? LandingScreenData.SignInValuePropsData
                // Copying the initial state leaves showCompatibilityError at its default false, as
                // nothing here sets it.
                initialValuePropsScreenState().copy(
                    valueProps = data?.list,
                    hideBackgroundImage = data?.hideBackgroundImage ?: false,
                    unknownSignInError = progress.unknownSignInError,
                    primaryLandingCtaText = data?.primaryLandingCtaText ?: createAccountText,
                    secondaryLandingCtaText = data?.secondaryLandingCtaText ?: logInText,
                    secondarySignInOptions = data?.secondarySignInOptions.orEmpty(),
                    isLoading = progress.isLoading,
                    hasInternetConnection = online,
                    showSecondarySignInOptionsOnLandingScreen = data?.showSecondarySignInOptionsOnLandingScreen ?: false,
                )
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Whether a sign-in is under way; each change is a cue to put the keyboard away. */
    val showLoadingAnimation: StateFlow<Boolean> =
        progress.map { it.isLoading }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The flag is fetched once per view model; the login results are collected for the view
     * model's whole life.
     */
    init {
        viewModelScope.launch { landingScreen.value = fetchLandingScreen() }
        viewModelScope.launch {
            // Any result ends loading; unknownSignInError is true only for LoginFailure, so a
            // success also clears an earlier error.
            identityRepository.loginResult.collect { result ->
                progress.value = SignInProgress(unknownSignInError = result is IdentityLoginResult.LoginFailure)
            }
        }
    }

    /** The value props screen with no props and the default button texts. */
    fun initialValuePropsScreenState() = SignInWithValuePropsScreenState(
        valueProps = null,
        primaryLandingCtaText = createAccountText,
        secondaryLandingCtaText = logInText,
        hasInternetConnection = connectivityUtils.online,
    )

    /** The landing page's view is reported once a screen's life. */
    fun maybeSendSignInExperienceViewed() {
        if (!experienceViewedSent) {
            experienceViewedSent = true
            sendAnalyticsEvent(AnalyticsEvent.InitialLandingPageViewed())
        }
    }

    /** The debug settings are an employee build's; this build's landing screens show no button for them. */
    fun openDebugSettingsScreen() {
        Timber.d("No debug settings screen in this build")
    }

    /**
     * Maps the tapped button to its event. Only the login and create-account events carry origin;
     * social sign-ins always report the landing page, and NO_CHOICE sends nothing.
     */
    fun trackLoginButton(choice: LoginButtonChoice, origin: AnalyticsEvent.ViewedSignInScreenOrigin?) {
        val event = when (choice) {
            LoginButtonChoice.LOGIN -> AnalyticsEvent.LoginInitiated(origin)
            LoginButtonChoice.SIGNUP -> AnalyticsEvent.CreateAccountInitiated(origin)
            LoginButtonChoice.SECONDARY_SIGN_IN_GOOGLE -> socialSignIn(SecondarySignInInitiatedEvent.GOOGLE)
            LoginButtonChoice.SECONDARY_SIGN_IN_FACEBOOK -> socialSignIn(SecondarySignInInitiatedEvent.FACEBOOK)
            LoginButtonChoice.SECONDARY_SIGN_IN_APPLE -> socialSignIn(SecondarySignInInitiatedEvent.APPLE)
            LoginButtonChoice.NO_CHOICE -> null
        }
        event?.let(sendAnalyticsEvent::invoke)
    }

    private fun socialSignIn(provider: SecondarySignInInitiatedEvent) =
        AnalyticsEvent.SecondarySignInInitiated(SecondarySignInInitiatedOrigin.LANDING_PAGE, provider)

    /**
     * Opens the identity server's page for [choice] in the browser: registration for a new
     * account, else the login page, at the chosen provider for a social sign-in. Its result comes
     * back through the repository's login result.
     */
    fun loginWithIdentity(choice: LoginButtonChoice) {
        // A tap with no choice neither shows loading nor opens the browser.
        if (choice == LoginButtonChoice.NO_CHOICE) return
        // Set before the coroutine starts, so showLoadingAnimation turns true at once and any
        // earlier error disappears.
        progress.update { SignInProgress(isLoading = true) }
        viewModelScope.launch {
            // Only SIGNUP goes to registration; every other choice, plain login included, goes to
            // logUserIn with the provider that choice maps to.
            if (choice == LoginButtonChoice.SIGNUP) {
                identityRepository.userRegistration()
            } else {
                identityRepository.logUserIn(choice.toPreferredSsoProvider())
            }
            // The browser could not be opened (none installed): no result will come back
            if (identityRepository.userAuthenticationState.value is UserAuthenticationState.Login.Failure) {
                // Only this state ends loading here; otherwise loading stays on until the
                // repository's loginResult emits.
                progress.value = SignInProgress(unknownSignInError = true)
            }
        }
    }

    /**
     * Gives success(null) when the treatment cannot be fetched, has no config, or is not "on". It
     * gives a failure, which is also logged, only when parsing throws.
     */
    private suspend fun fetchLandingScreen(): Result<LandingScreenData?> {
        val treatment = fetchTreatmentWithConfigUseCase(LANDING_SCREEN_FLAG).getOrNull()
        val config = treatment?.config?.takeIf { treatment.treatmentValue == "on" } ?: return Result.success(null)
        return runCatching {
            val moshi = Moshi.Builder().build()
            // Chosen by a plain text search, so the quoted key anywhere in the config, even inside
            // a nested value, selects the video adapter; a config without it goes to the
            // value-props adapter, and a JSON null parses to success(null).
            if (config.contains("\"videoUrl\"")) {
                moshi.adapter(LandingScreenData.VideoSignInData::class.java).fromJson(config)
            } else {
                moshi.adapter(LandingScreenData.SignInValuePropsData::class.java).fromJson(config)
            }
        }.onFailure { Timber.e(it, "Unreadable $LANDING_SCREEN_FLAG config") }
    }

    companion object {
        /** The feature flag whose config is the landing screen's [LandingScreenData]. */
        const val LANDING_SCREEN_FLAG = "sign_in_landing_screen"
    }
}
