/*
 * Holds onboarding's state as flows for screens to collect. Pages arrive through
 * fetchOnboardingPages or emitMockOnboardingPages. Three feature flags are read through
 * fetchTreatmentWithConfigUseCase, two of them via fetchConfig, which turns a flag into its parsed
 * JSON config or null. Demo mode and onboarding completion are read from and written to
 * preferences directly, with no cached copy. selectionAnalytics is a public mutable flow that
 * callers write to themselves.
 */
package com.galrotra.galrotra.onboarding

import android.content.SharedPreferences
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.onboarding.compose.SelectionAnalytics
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig
import com.galrotra.galrotra.onboarding.data.SecondaryButtonConfig.Companion.SecondaryButtonPosition
import com.galrotra.galrotra.onboarding.usecase.FetchOnboardingPagesUseCase
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.json.JSONObject
import timber.log.Timber

/**
 * Onboarding's data: the pages from the server (or the mock ones), the choices made on its
 * selector pages, demo mode, and what its feature flags configure (the trial's text, the
 * auto-subscribe page's skip button, the state selector's picture). The demo mode and the end of
 * onboarding are kept in [preferences].
 */
class OnboardingRepository(
    private val fetchOnboardingPagesUseCase: FetchOnboardingPagesUseCase,
    private val fetchTreatmentWithConfigUseCase: FetchTreatmentWithConfigUseCase,
    private val preferences: SharedPreferences,
) {
    /**
     * Null until one of the two page methods runs; whichever of them ran last supplies the value.
     */
    private val _hasOnboardingPages = MutableStateFlow<OnboardingData?>(null)
    val hasOnboardingPages: StateFlow<OnboardingData?> = _hasOnboardingPages.asStateFlow()

    /**
     * Read from preferences on every access, and false when the key was never written.
     */
    val isInDemoMode: Boolean
        get() = preferences.getBoolean(KEY_DEMO_MODE, false)

    val selectionAnalytics = MutableStateFlow<List<SelectionAnalytics>>(emptyList())

    private val _autoSubSecondaryButtonConfigFlow = MutableStateFlow<SecondaryButtonConfig?>(null)
    val autoSubSecondaryButtonConfigFlow: StateFlow<SecondaryButtonConfig?> = _autoSubSecondaryButtonConfigFlow.asStateFlow()

    private val _standardTrialTextValue = MutableStateFlow<StandardTrialTextValue?>(null)
    /**
     * filterNotNull makes collectors wait for the first text. The backing StateFlow skips equal
     * values, so storing the same text twice emits it once.
     */
    val standardTrialTextValue: Flow<StandardTrialTextValue> = _standardTrialTextValue.filterNotNull()

    suspend fun fetchOnboardingPages() {
        _hasOnboardingPages.value = fetchOnboardingPagesUseCase()
    }

    /** One page of each kind, with no server content. */
    fun emitMockOnboardingPages() {
        _hasOnboardingPages.value = OnboardingData(
            OnboardingPageTypes.entries.map { com.galrotra.supergraph.OnboardingResponseQuery.OnboardingPage(it.key, null) }
        )
    }

    fun dismissDemoMode() {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        preferences.edit().putBoolean(KEY_DEMO_MODE, false).apply()
    }

    fun onboardingDismissed() {
        preferences.edit().putBoolean(KEY_ONBOARDING_COMPLETED, true).apply()
    }

    /** Left as it is when the flag has no config with a text. */
    suspend fun fetchStandardTrialText() {
        // Nothing changes unless the config exists and its "text" is non-empty. optString yields
        // an empty string for a missing key, so a missing key counts as empty and the earlier text
        // stays.
        fetchConfig(STANDARD_TRIAL_TEXT_FLAG)?.optString("text")?.takeIf { it.isNotEmpty() }?.let {
            _standardTrialTextValue.value = StandardTrialTextValue(it)
        }
    }

    /** The skip button's label and place; none when the flag has no config with a label. */
    suspend fun fetchAutoSubSkipButtonConfig() {
        val config = fetchConfig(AUTOSUBSCRIBE_SKIP_BUTTON_FLAG)
        // Assigned on every call, so a fetch that finds no labelled config clears any config
        // stored before.
        _autoSubSecondaryButtonConfigFlow.value = config?.optString("label")?.takeIf { it.isNotEmpty() }?.let { label ->
            val position = if (config.optString("position").equals("upper", ignoreCase = true)) {
                SecondaryButtonPosition.UPPER
            } else {
                SecondaryButtonPosition.LOWER
            }
            SecondaryButtonConfig(label, position)
        }
    }

    /**
     * Unlike fetchConfig, this reports why no value came. A treatment other than "on" becomes a
     * Failure naming the flag and its value, such as "state_selector_with_image is off", and a
     * fetch error is passed on.
     */
    suspend fun fetchStateSelectorWithImage(): ONXResult<StateSelectorWithImageValue> {
        val result = fetchTreatmentWithConfigUseCase(STATE_SELECTOR_WITH_IMAGE_FLAG)
        return result.fold(
            onSuccess = { treatment ->
                if (treatment.treatmentValue == "on") {
                    // A config that does not parse is dropped without logging, and the result is
                    // still a Success with all three fields null.
                    val config = treatment.config?.let { runCatching { JSONObject(it) }.getOrNull() }
                    // ifEmpty turns a missing or empty key into null, since optString gives an
                    // empty string for both.
                    Success(StateSelectorWithImageValue(config?.optString("title")?.ifEmpty { null }, config?.optString("image_url")?.ifEmpty { null }, config?.optString("cta")?.ifEmpty { null }))
                } else {
                    Failure("$STATE_SELECTOR_WITH_IMAGE_FLAG is ${treatment.treatmentValue}")
                }
            },
            onFailure = { Failure(it) },
        )
    }

    /**
     * Returns null on a failed fetch, a treatment other than "on", no config, or a config that is
     * not valid JSON; only the last of these is logged.
     */
    private suspend fun fetchConfig(flag: String): JSONObject? {
        val treatment = fetchTreatmentWithConfigUseCase(flag).getOrNull() ?: return null
        if (treatment.treatmentValue != "on") return null
        return treatment.config?.let { config ->
            runCatching { JSONObject(config) }.onFailure { Timber.e(it) }.getOrNull()
        }
    }

    companion object {
        const val PREFERENCES_NAME = "onboarding"
        const val KEY_DEMO_MODE = "demo_mode"
        const val KEY_ONBOARDING_COMPLETED = "onboarding_completed"
        const val STANDARD_TRIAL_TEXT_FLAG = "onboarding_standard_trial_text"
        const val AUTOSUBSCRIBE_SKIP_BUTTON_FLAG = "autosubscribe_skip_button"
        const val STATE_SELECTOR_WITH_IMAGE_FLAG = "state_selector_with_image"
    }
}
