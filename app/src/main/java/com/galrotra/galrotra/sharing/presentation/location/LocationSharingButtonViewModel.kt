/*
 * Manages the state of a location sharing button and steps the user through checks before a
 * session may start. All state lives in one MutableStateFlow, and every change goes through a
 * compareAndSet retry loop. At start-up, one coroutine loads the feature flags and the badge
 * preference, and another copies connectivity into the state. A tap hides the badge, reads the
 * account and permission status, bumps a stored preamble counter, and then determineNextStep flags
 * the first pending step: manual permissions, then preamble, then missing name, and only then
 * canStartSession. Most alert acknowledgements clear their own flag and run determineNextStep
 * again; the analytics methods attach the current isOnline value.
 */
package com.galrotra.galrotra.sharing.presentation.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.locationsharing.sendLocationSharingFailedEvent
import com.galrotra.galrotra.sharing.domain.usecases.IsLocationSharingInitiateEnabledUseCase
import com.galrotra.galrotra.split.SplitSDKProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class LocationSharingButtonViewModel(
    private val preferencesDataStore: PreferencesDataSource,
    private val viewerRepository: ViewerRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val isLocationSharingInitiateEnabledUseCase: IsLocationSharingInitiateEnabledUseCase,
    private val sendAnalytics: SendAnalyticsEventUseCase,
    private val sdkProvider: SplitSDKProvider,
) : ViewModel() {

    /**
     * This is the single source of truth. Writers running in different coroutines use read, copy
     * and compareAndSet, so a field changed by one writer is not lost to another.
     */
    private val _locationSharingButtonState = MutableStateFlow(LocationSharingButtonState())
    val locationSharingButtonState: StateFlow<LocationSharingButtonState> = _locationSharingButtonState.asStateFlow()

    init {
        viewModelScope.launch {
            // Retry loop: take a snapshot, build the new value and publish it only if the flow
            // still holds that snapshot. If the connectivity collector changed the state in
            // between, compareAndSet fails and the loop runs again, which repeats the suspending
            // reads below.
            while (true) {
                val existingState = _locationSharingButtonState.value

                val isInitiateEnabled: Boolean = isLocationSharingInitiateEnabledUseCase()

                // The badge is shown until it has been explicitly disabled.
                val showBadge: Boolean =
                    preferencesDataStore.fetchBooleanPreference("LS_BADGE_KEY").firstOrNull() ?: true

                // Receive counts as enabled whenever MVP initiate is enabled; otherwise it follows
                // the receive flag alone.
                val isReceiveEnabled: Boolean = if (sdkProvider.fetchIsLocationSharingMvpInitiateEnabled()) {
                    true
                } else {
                    sdkProvider.fetchIsLocationSharingMvpReceiveEnabled()
                }

                val updatedState = existingState.copy(
                    locationSharingBetaInitiateEnabled = isInitiateEnabled,
                    showBadge = showBadge,
                    mvpEnabled = isReceiveEnabled,
                )

                // StateFlow.compareAndSet compares by equality, so the write fails only when the
                // current value no longer equals the snapshot.
                if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                    break
                }
            }
        }

        viewModelScope.launch {
            // This collects for the ViewModel's lifetime, and each emission changes only isOnline,
            // keeping all other fields as they are.
            connectivityUtils.onlineFlow.collect { isOnline ->
                while (true) {
                    val existingState = _locationSharingButtonState.value

                    val updatedState = existingState.copy(isOnline = isOnline)

                    if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                        break
                    }
                }
            }
        }
    }

    fun handleUIEvent(event: LocationSharingButtonUIEvent) {
        when (event) {
            is LocationSharingButtonUIEvent.ButtonTapped -> {
                viewModelScope.launch {
                    // This runs first, so the badge is hidden and persisted as off before any of
                    // the gating below.
                    disableBadgeDisplay()
                    val viewerAccount = viewerRepository.fetchAccountInfo().firstOrNull()
                    // A missing account, a null first name or a blank first name all count as no
                    // account, which then requires the name edit step.
                    val viewerAccountExists = viewerAccount?.firstName.isNotNullNorBlank()
                    // True only when the rationale may not be shown and the permissions are not
                    // all granted, so the in-app prompt path cannot help.
                    val manualPermissionsRequired = !event.shouldShowRationale && !event.allPermissionsGranted

                    // Each tap increments the stored count. A stored 2 becomes 3, which is at most
                    // 3, so the preamble is shown; a stored 3 becomes 4, so it is skipped. Only
                    // the first three taps show it.
                    val updatedPreambleCount = updatePreambleCount()
                    val existingState = _locationSharingButtonState.value
                    // This candidate state is passed in but not yet published; determineNextStep
                    // publishes it with one step flagged.
                    determineNextStep(
                        existingState.copy(
                            showBadge = false,
                            preambleNeedsToBeShown = updatedPreambleCount <= 3,
                            nameEditNeedsToBeShown = !viewerAccountExists,
                            manualPermissionsRequired = manualPermissionsRequired,
                        ),
                    )
                }
            }

            is LocationSharingButtonUIEvent.PreambleAlertAcknowledged -> {
                // This clears the preamble step, then re-evaluates from the published value so the
                // next pending step (name, or session start) is flagged.
                while (true) {
                    val existingState = _locationSharingButtonState.value
                    val updatedState = existingState.copy(
                        showPreambleAlert = false,
                        preambleNeedsToBeShown = false,
                    )
                    if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                        break
                    }
                }
                determineNextStep(_locationSharingButtonState.value)
            }

            is LocationSharingButtonUIEvent.PreambleAlertDismissed -> {
                // Dismissing sends the cancel event and clears the preamble flags, but does not
                // call determineNextStep. The flow stops here until the next tap.
                sendLocationSharingInitiateCanceledEvent()
                while (true) {
                    val existingState = _locationSharingButtonState.value
                    val updatedState = existingState.copy(
                        showPreambleAlert = false,
                        preambleNeedsToBeShown = false,
                    )
                    if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                        break
                    }
                }
            }

            is LocationSharingButtonUIEvent.ManualPermissionsAlertAcknowledged -> {
                // Only the alert is hidden. manualPermissionsRequired stays true, so the next
                // determineNextStep shows the alert again.
                while (true) {
                    val existingState = _locationSharingButtonState.value
                    val updatedState = existingState.copy(
                        showManualPermissionsAlert = false,
                    )
                    if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                        break
                    }
                }
            }

            is LocationSharingButtonUIEvent.ManualPermissionsAgreed -> {
                // This builds from a plain snapshot with no loop; determineNextStep publishes the
                // result, replacing whatever value is current at that moment.
                val existingState = _locationSharingButtonState.value
                val updatedState = existingState.copy(
                    showManualPermissionsAlert = false,
                    manualPermissionsRequired = false,
                )
                determineNextStep(updatedState)
            }

            is LocationSharingButtonUIEvent.NameRequiredAlertAcknowledged -> {
                // This clears the name step and then re-evaluates. With the other steps already
                // cleared, this leads to canStartSession.
                while (true) {
                    val existingState = _locationSharingButtonState.value
                    val updatedState = existingState.copy(
                        showMissingNameAlert = false,
                        nameEditNeedsToBeShown = false,
                    )
                    if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                        break
                    }
                }
                determineNextStep(_locationSharingButtonState.value)
            }
        }
    }

    /**
     * This hides the badge without the tap flow. It is launched because persisting the preference
     * suspends.
     */
    fun removeBadge() {
        viewModelScope.launch {
            disableBadgeDisplay()
        }
    }

    /**
     * Publishes [newState] with the first pending step flagged to be shown.
     */
    private fun determineNextStep(newState: LocationSharingButtonState) {
        // Checks run in priority order and only the first match is flagged. Each loop re-reads the
        // current value but always writes a value derived from newState, so fields changed after
        // newState was built are replaced. Example: manualPermissionsRequired false and
        // preambleNeedsToBeShown true publish showPreambleAlert true.
        if (newState.manualPermissionsRequired) {
            while (true) {
                val existingState = _locationSharingButtonState.value
                val updatedState = newState.copy(showManualPermissionsAlert = true)
                if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                    break
                }
            }
        } else if (newState.preambleNeedsToBeShown) {
            while (true) {
                val existingState = _locationSharingButtonState.value
                val updatedState = newState.copy(
                    showPreambleAlert = true,
                )
                if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                    break
                }
            }
        } else if (newState.nameEditNeedsToBeShown) {
            while (true) {
                val existingState = _locationSharingButtonState.value
                val updatedState = newState.copy(
                    showMissingNameAlert = true,
                )
                if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                    break
                }
            }
        } else {
            // With no step pending, the UI may start a session. updateSessionStarted or
            // onLocationPermissionsResult resets this flag to false.
            while (true) {
                val existingState = _locationSharingButtonState.value
                val updatedState = newState.copy(
                    canStartSession = true,
                )
                if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                    break
                }
            }
        }
    }

    private suspend fun updatePreambleCount(): Int {
        // A missing preference is read as 0, so the first tap stores and returns 1.
        var count =
            preferencesDataStore.fetchIntPreference("LS_PREAMBLE_COUNT_KEY").firstOrNull() ?: 0
        count++
        preferencesDataStore.editIntPreference("LS_PREAMBLE_COUNT_KEY", count)
        return count
    }

    private suspend fun disableBadgeDisplay() {
        // If the badge is already hidden, this returns early and skips both the state write and
        // the preference write.
        if (!_locationSharingButtonState.value.showBadge) return

        while (true) {
            val existingState = _locationSharingButtonState.value
            val updatedState = existingState.copy(
                showBadge = false,
            )
            if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                break
            }
        }

        // Storing false makes the init read return false next time instead of its default of true.
        preferencesDataStore.editBooleanPreference("LS_BADGE_KEY", false)
    }

    /**
     * Sends a profile update event originating from location sharing initiation.
     */
    fun sendProfileUpdateEvent(eventName: String) {
        // The name fields are sent blank, and the origin marks the update as coming from location
        // sharing initiation.
        val profileUpdate = AnalyticsEvent.ProfileUpdateEvent(
            eventName = eventName,
            origin = AnalyticsEvent.MarkupCrudOrigin.LOCATION_SHARING_INITIATE.value,
            firstName = "",
            lastName = "",
        )
        sendAnalytics(profileUpdate)
    }

    /**
     * Updates state with the location permissions result.
     */
    fun onLocationPermissionsResult(allPermissionsGranted: Boolean) {
        // This sets the manual permission requirement from the result and clears canStartSession,
        // so the next tap goes through the gating again.
        viewModelScope.launch {
            while (true) {
                val existingState = _locationSharingButtonState.value
                val updatedState = existingState.copy(
                    manualPermissionsRequired = !allPermissionsGranted,
                    canStartSession = false,
                )
                if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                    break
                }
            }
        }
    }

    /**
     * Update state the session has started.
     */
    fun updateSessionStarted() {
        viewModelScope.launch {
            while (true) {
                val existingState = _locationSharingButtonState.value
                val updatedState = existingState.copy(
                    canStartSession = false,
                )
                if (_locationSharingButtonState.compareAndSet(existingState, updatedState)) {
                    break
                }
            }
        }
    }

    /**
     * Sends the event for when the user cancels initiating a session.
     */
    private fun sendLocationSharingInitiateCanceledEvent() {
        val locationSharingCanceled = AnalyticsEvent.LocationSharingInitiateCanceled(
            origin = "tracking",
            type = AnalyticsEvent.LocationSharingType.GROUP,
        )
        sendAnalytics(locationSharingCanceled)
    }

    /**
     * Sends the event for when the user initiates a session.
     */
    fun sendLocationSharingInitiateEvent() {
        // isOnline is read from the state at the moment of the call.
        val locationSharingInitiated = AnalyticsEvent.LocationSharingInitiated(
            isOnline = locationSharingButtonState.value.isOnline,
            origin = "tracking",
            type = AnalyticsEvent.LocationSharingType.GROUP,
        )
        sendAnalytics(locationSharingInitiated)
    }

    /**
     * Sends the event for when the user fails to initiate a session.
     */
    fun reportLocationSharingFailedEvent(isOwner: Boolean, entityUUID: String, failureReason: String) {
        // Ownership is mapped to the contributor permission and shareUUID is passed as null. The
        // trailing lambda forwards the built event to sendAnalytics.
        sendLocationSharingFailedEvent(
            userPermission = if (isOwner) {
                AnalyticsEvent.ContributorPermission.OWNER
            } else {
                AnalyticsEvent.ContributorPermission.CONTRIBUTOR
            },
            shareUUID = null,
            entityUUID = entityUUID,
            failureReason = failureReason,
            isOnline = locationSharingButtonState.value.isOnline,
        ) { sendAnalytics(it) }
    }

    companion object
}
