/*
 * Drives the route preview, active turn-by-turn navigation and arrival feedback survey from one
 * view model. NavigationRepositoryV2 holds the routing session and the requested destination.
 * Collectors started in init fold its flows, the speed data and map pan or zoom events into a
 * single NavigationPreviewState in _state, while UI calls change that state and send commands back
 * to the repository. Survey answers build up separately in _feedbackSurveyState and are sent to
 * the repository once the user makes a final choice. Driving mode lives in both the repository and
 * the state, so methods that change it update both.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrotra.common.data.local.PreferencesDataSource
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.map.DestinationOrder
import com.galrotra.map.DestinationType
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.markups.waypoints.DropWaypointAtCurrentLocationUseCase
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.onxnavigation.FeedbackSurvey
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards.ActiveNavigationDisplay
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards.ActiveNavigationUseCase
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.NavigationRating
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.SurveyOption
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationDestinationDisplayValues
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.preview.NavigationPreviewState
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.NavigationAnalytics
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.repeatEvery
import com.galrotra.galrotra.settings.ScreenManager
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.ui.viewmodel.forViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow

import timber.log.Timber

/**
 * Two preference sources with near-identical names are injected: preferencesDataSource
 * (PreferencesDatasource) only feeds unitSystemFlow, while the public preferencesDatasource
 * (PreferencesDataSource) is the one written when voice navigation is toggled.
 */
class OnXNavigationViewModel(
    private val getViewerID: GetUserIDUseCase,
    private val navigationRepositoryV2: NavigationRepositoryV2,
    private val navigationAnalytics: NavigationAnalytics,
    preferencesDataSource: PreferencesDatasource,
    val preferencesDatasource: PreferencesDataSource,
    activeNavigationUseCase: ActiveNavigationUseCase,
    private val dropWaypointAtCurrentLocationUseCase: DropWaypointAtCurrentLocationUseCase,
    private val screenManager: ScreenManager,
    private val mapRepository: MapRepository,
    splitSDKProvider: SplitSDKProvider,
    offroadBasemapsLayersFeatureAccess: OffroadBasemapsLayersFeatureAccess
) : ViewModel() {

    /**
     * Single UI state for preview, active navigation and survey screens; reroute requests replace
     * it wholesale with blankState() before asking for a new route.
     */
    private val _state = MutableStateFlow(NavigationPreviewState.blankState())
    val state: StateFlow<NavigationPreviewState> = _state

    /**
     * Accumulates rating, selected option, text and viewer id across the survey steps; each send
     * reads its value at the moment the launched coroutine runs.
     */
    private val _feedbackSurveyState = MutableStateFlow(FeedbackSurvey.blankState())
    private val feedbackSurveyState: StateFlow<FeedbackSurvey> = _feedbackSurveyState

    /**
     * Starts as null until the first routing session has been mapped.
     */
    val routeFetchFailed: StateFlow<Boolean?> = navigationRepositoryV2.routingSessionV2.map {
        it.fetchFailed
    }.stateIn(viewModelScope, SharingStarted.forViewModel, null)

    /**
     * Reports false until feature access first emits.
     */
    val offroadMap3DButtonEnabled: StateFlow<Boolean> = offroadBasemapsLayersFeatureAccess
        .hasFeatureAccess
        .stateIn(viewModelScope, SharingStarted.forViewModel, false)

    init {
        viewModelScope.launch {
            // Every 10000 ms (ten seconds) copies the session's remaining seconds into the state,
            // so the displayed duration refreshes between session updates.
            repeatEvery(10000) {
                try {
                    val currentTimeLeft = routingSessionV2.value.timeRemainingInSeconds

                    _state.update {
                        it.withRefreshedRouteDuration(
                            routeRemainingSeconds = currentTimeLeft
                        )
                    }
                } catch (e: Exception) {
                    // Other exceptions are swallowed so one failed read does not end the loop, but
                    // cancellation is rethrown so the loop stops with viewModelScope.
                    CoroutineUtils.rethrowIfCancelled(e)
                }
            }
        }

        viewModelScope.launch {
            // Suspends until the first session with navigationActive true, then runs once; this
            // switches the UI into active mode even when navigation was started without
            // startNavigating.
            navigationRepositoryV2.routingSessionV2.first { it.navigationActive }

            _state.update {
                navigationRepositoryV2.updateDrivingModeState(DrivingModeState.FOLLOW_TOP_DOWN)
                it.withStartActiveNavigating()
            }
        }

        // Mirrors every requested navigation point into the state; a null request is passed
        // through as well.
        viewModelScope.launch {
            navigationRepositoryV2
                .requestedInternalNavigationPoint
                .collect { navigateToPoint ->
                    _state.update { it.withRequestedNavigationPoint(navigateToPoint) }
                }
        }

        // Every session emission is merged into the state, with the split SDK provider passed
        // along for the state to use.
        viewModelScope.launch {
            navigationRepositoryV2
                .routingSessionV2
                .collect { routingSession ->
                    _state.update { it.withRoutingSession(routingSession, splitSDKProvider) }
                }
        }

        viewModelScope.launch {
            navigationRepositoryV2.currentSpeedData.collect { speedData ->
                _state.update { it.withCurrentSpeed(speedData) }
            }
        }

        viewModelScope.launch {
            // Panning and zoom requests both stop auto-recentering; collectLatest drops a pending
            // handler when a newer event arrives.
            mapRepository.panningEvent.collectLatest { onPanOrZoomWhileActiveNav() }
        }

        viewModelScope.launch {
            mapRepository.zoomRequested.collectLatest { onPanOrZoomWhileActiveNav() }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Releases the wake lock so the screen is not kept awake after this view model is gone.
        screenManager.featureRequestWakeLock(false)
    }

    /**
     * Exposes the repository's flow directly; the refresh timer and hasArrived read its current
     * value.
     */
    val routingSessionV2: StateFlow<RoutingSessionV2> = navigationRepositoryV2.routingSessionV2
    val activeNavigation: Flow<ActiveNavigationDisplay> = activeNavigationUseCase()

    val unitSystemFlow: Flow<UnitSystem> =
        preferencesDataSource.userUnitSystemPreferenceFlowable.asFlow()

    /**
     * Only during active navigation: clears recenterOnMap so the camera stays where the user moved
     * it.
     */
    private fun onPanOrZoomWhileActiveNav() {
        if (state.value.navigationActive) {
            _state.update { it.copy(recenterOnMap = false) }
        }
    }

    fun dropWaypointAtCurrentLocation(): Job = viewModelScope.launch {
        dropWaypointAtCurrentLocationUseCase()
    }

    /**
     * Logs the route end only if navigation was active, then clears the driving mode and the
     * requested point before stopping the session.
     */
    fun cancelInternalNavigationRequest() {
        if (state.value.navigationActive) {
            navigationAnalytics.navigationRouteEnded(hasArrived())
        }
        navigationRepositoryV2.updateDrivingModeState(DrivingModeState.NONE)
        navigationRepositoryV2.requestInternalNavigateToPoint(null)
        navigationRepositoryV2.stopNavigation()
    }
    fun requestScreenLock(stayAwake: Boolean) {
        screenManager.featureRequestWakeLock(stayAwake)
    }

    fun toggleExpanded() {
        _state.update {
            it.copy(isExpanded = !state.value.isExpanded)
        }
    }

    fun setExpanded(isExpanded: Boolean) {
        _state.update {
            it.copy(isExpanded = isExpanded)
        }
    }

    fun showDirectionsUpdate(showingDirectionsUI: Boolean) {
        _state.update {
            // Directions analytics fire only when the panel opens, not when it closes.
            if (showingDirectionsUI) navigationAnalytics.routeDirections()
            it.copy(showingDirections = showingDirectionsUI)
        }
    }

    /**
     * Pairs each existing destination point by index with updatedList, so updatedList must be at
     * least as long as destinationPoints. Example: points [A, B] with new orders [DEST_B, DEST_A]
     * give A=DEST_B and B=DEST_A, which sorting turns into [B, A].
     */
    fun onOrderUpdated(updatedList: List<NavigationDestinationDisplayValues>) {
        val existingRequest = navigationRepositoryV2.requestedInternalNavigationPoint.value
        val newDestinationPoints = existingRequest?.destinationPoints
            ?.mapIndexed { index, point ->
                point.copy(
                    destinationOrder = updatedList[index].destinationOrder
                )
            }.orEmpty()
            .sortedBy { it.destinationOrder }

        // An unchanged order requests nothing. With no existing request the empty list is compared
        // with null, so the code goes on and requests a route with null.
        if (newDestinationPoints == existingRequest?.destinationsOrdered()) return

        // Single or unknown destination types rebuild waypoints from the destination points'
        // non-null positions; trail and UGC routes reverse their waypoints, e.g. [w1, w2, w3]
        // becomes [w3, w2, w1].
        val newWaypoints = when (existingRequest?.destinationType) {
            DestinationType.SINGLE_DESTINATION,
            null,
            -> existingRequest?.destinationPoints?.mapNotNull { it.point }

            DestinationType.MULTI_DESTINATION_TRAIL,
            DestinationType.UGC_ROUTE,
            -> existingRequest.waypoints.reversed()
        }.orEmpty()

        val navMapNamedPoint = existingRequest?.copy(
            destinationPoints = newDestinationPoints,
            waypoints = newWaypoints
        )

        // Blanking the state first keeps the old route from showing until the new session arrives.
        _state.update {
            NavigationPreviewState.blankState()
        }

        navigationRepositoryV2.requestNewRoute(navMapNamedPoint)
    }

    /**
     * Toggles despite its name: analytics report the new direction, the negated value is saved
     * asynchronously under "voice_navigation_enabled", and the state flips to match.
     */
    fun enableVoiceNavigation() {
        _state.update {
            if (it.voiceNavigationEnabled) {
                navigationAnalytics.voiceNavigationDisabled()
            } else {
                navigationAnalytics.voiceNavigationEnabled()
            }

            viewModelScope.launch {
                preferencesDatasource.editBooleanPreference(
                    "voice_navigation_enabled",
                    !it.voiceNavigationEnabled
                )
            }
            it.copy(voiceNavigationEnabled = !it.voiceNavigationEnabled)
        }
    }

    /**
     * hasArrived is read before pausing. Pausing rather than stopping leaves the session in the
     * repository, while the UI state leaves active mode.
     */
    fun exitActiveNavUI() {
        navigationAnalytics.routingEnded(hasArrived())
        shouldRecenterOnPreview(false)
        navigationRepositoryV2.updateDrivingModeState(DrivingModeState.NONE)
        navigationRepositoryV2.pauseNavigation()
        _state.update {
            it.copy(
                isExpanded = false,
                navigationActive = false,
                drivingModeState = DrivingModeState.NONE
            )
        }
    }

    /** User has picked one of the survey feedback options after arrival */
    fun onFeedbackSelected(feedback: SurveyOption) {
        // Stores the chosen option; "other" defers sending until onFeedbackTextSubmit, while every
        // other option sends right away.
        _feedbackSurveyState.update {
            it.copy(
                userSubmission = it.userSubmission.copy(
                    submission = feedback.item
                )
            )
        }
        // If feedback is "other" we'll follow up with an additional text field
        if (feedback == SurveyOption.OTHER_) {
            _state.update {
                it.copy(
                    showSurveyOptions = false,
                    nextPage = true,
                    shouldClose = false,
                    showTextFeedback = true
                )
            }
        } else {
            _state.update { it.copy(showSurveyOptions = false, nextPage = true, shouldClose = true) }
            viewModelScope.launch {
                // Shadows the parameter; this is the whole survey value, not the single option.
                val feedback = _feedbackSurveyState.value
                navigationRepositoryV2.sendSurveyFeedback(feedback)
            }
        }
    }
    /**
     * Hides all survey UI without sending anything.
     */
    fun onFeedbackSurveyCancel() {
        _state.update {
            it.copy(
                showSurveyOptions = false,
                nextPage = false,
                shouldClose = false,
                showTextFeedback = false
            )
        }
    }

    /**
     * Sends whatever has been collected so far, typically just the rating, and closes.
     */
    fun onFeedbackSurveySkip() {
        _state.update {
            it.copy(
                showSurveyOptions = false,
                nextPage = true,
                shouldClose = true,
                showTextFeedback = false
            )
        }
        viewModelScope.launch {
            val feedback = _feedbackSurveyState.value
            navigationRepositoryV2.sendSurveyFeedback(feedback)
        }
    }

    /**
     * Captures the initial navigation rating that user selects at arrival.
     * A very satisfied rating is submitted right away; other ratings open the survey options.
     */
    fun onFeedbackSurveyStart(rating: NavigationRating) {
        // Records the rating together with the current viewer id from getViewerID.
        _feedbackSurveyState.update {
            val ratingInt = it.userSubmission.copy(
                rating = rating.rating
            )
            it.copy(
                userSubmission = ratingInt,
                viewerId = getViewerID()
            )
        }
        when (rating) {
            NavigationRating.VERY_SATISFIED -> {
                // A top rating is sent straight away, without showing options; shouldClose is left
                // unchanged here.
                _state.update { it.copy(showSurveyOptions = false, nextPage = true) }
                viewModelScope.launch {
                    val feedback = _feedbackSurveyState.value
                    navigationRepositoryV2.sendSurveyFeedback(feedback)
                }
            }
            else -> {
                _state.update { it.copy(showSurveyOptions = true) }
            }
        }

    }

    /**
     * Submits the free-text feedback entered after choosing the "other" option.
     */
    fun onFeedbackTextSubmit(text: String) {
        // Adds the free text to the submission that already holds the rating and the "other"
        // option.
        _feedbackSurveyState.update {
            it.copy(userSubmission = it.userSubmission.copy(textFeedback = text))
        }
        _state.update {
            it.copy(showSurveyOptions = false, shouldClose = true, showTextFeedback = false)
        }
        viewModelScope.launch {
            val feedback = _feedbackSurveyState.value
            navigationRepositoryV2.sendSurveyFeedback(feedback)
        }
    }
    /**
     * Resets the close flag after the thanks screen is dismissed so the next survey starts fresh.
     */
    fun onFeedbackThanksClosed() {
        _state.update { it.copy(shouldClose = false) }
    }

    /**
     * Only records the pending removal; nothing changes until removeStopConfirmed or
     * removeStopCanceled.
     */
    fun onRemoveStop(destination: NavigationDestinationDisplayValues) {
        _state.update {
            it.copy(removeStopRequested = destination)
        }
    }

    /**
     * Reapplies the follow camera, then hides the recenter button.
     */
    fun recenterMap() {
        resetFollowCam()
        _state.update { it.copy(showRecenterButton = false, recenterOnMap = false) }
    }

    fun removeStopCanceled() = _state.update { it.copy(removeStopRequested = null) }

    /**
     * No-op when no removal is pending.
     */
    fun removeStopConfirmed() {
        val removeStopTarget = _state.value.removeStopRequested ?: return
        val existingRequest = navigationRepositoryV2.requestedInternalNavigationPoint.value
        // Every destination type takes the same branch: removing DEST_A keeps the last waypoint
        // and removing DEST_B keeps the first, so at most one waypoint remains. Example: [w1, w2,
        // w3] minus DEST_A gives [w3].
        val newWaypoints = when (existingRequest?.destinationType) {
            DestinationType.SINGLE_DESTINATION,
            null,
            DestinationType.MULTI_DESTINATION_TRAIL,
            DestinationType.UGC_ROUTE,
            -> {
                when (removeStopTarget.destinationOrder) {
                    DestinationOrder.DEST_A -> existingRequest?.waypoints?.lastOrNull()
                    DestinationOrder.DEST_B -> existingRequest?.waypoints?.firstOrNull()
                }
            }
        }.let {
            listOfNotNull(it)
        }
        val newDestinationPoints = existingRequest?.destinationPoints?.filter {
            // existing request includes all stops - remove this one
            it.destinationOrder != removeStopTarget.destinationOrder
        } ?: listOf()

        // The new request is always marked SINGLE_DESTINATION and keeps only the destination
        // points whose order differs from the removed stop.
        val navMapNamedPoint = existingRequest?.copy(
            destinationType = DestinationType.SINGLE_DESTINATION,
            destinationPoints = newDestinationPoints,
            waypoints = newWaypoints
        )

        _state.update {
            NavigationPreviewState.blankState()
        }

        navigationRepositoryV2.requestNewRoute(navMapNamedPoint)
    }

    /**
     * Collapses the sheet and asks the map to recenter; the recenter button is shown only when
     * called for active navigation.
     */
    fun shouldRecenterOnPreview(isActiveNav: Boolean) {
        navigationRepositoryV2.recenterOnPreview(isActiveNav)
        _state.update {
            it.copy(isExpanded = false, showRecenterButton = isActiveNav, recenterOnMap = true)
        }
    }

    /**
     * Analytics are logged, navigation starts, then the follow camera is set and the state enters
     * active mode.
     */
    fun startNavigating() {
        try {
            navigationAnalytics.routingStarted()
            navigationRepositoryV2.startNavigation()
            _state.update {
                navigationRepositoryV2.updateDrivingModeState(DrivingModeState.FOLLOW_TOP_DOWN)
                it.withStartActiveNavigating()
            }
        } catch (e: SecurityException) {

            Timber.e("user revoked location permissions before starting navigation")
        }
    }

    fun tbtExitRequest(exiting: Boolean) {
        _state.update {
            it.copy(exitRouteRequested = exiting)
        }
    }

    /**
     * Cycles FOLLOW_TOP_DOWN → NORTH_UP → FOLLOW_TILT → FOLLOW_TOP_DOWN; any other mode, such as
     * NONE, goes to FOLLOW_TOP_DOWN. The recenter button is hidden because the camera follows
     * again.
     */
    fun toggleDrivingModeState() {
        _state.update {
            val newDrivingModeState = when (it.drivingModeState) {
                DrivingModeState.FOLLOW_TOP_DOWN -> DrivingModeState.NORTH_UP
                DrivingModeState.NORTH_UP -> DrivingModeState.FOLLOW_TILT
                DrivingModeState.FOLLOW_TILT -> DrivingModeState.FOLLOW_TOP_DOWN
                else -> DrivingModeState.FOLLOW_TOP_DOWN
            }

            navigationRepositoryV2.updateDrivingModeState(newDrivingModeState)

            it.copy(drivingModeState = newDrivingModeState, showRecenterButton = false)
        }
    }

    /**
     * Ignored outside active navigation.
     */
    fun toggleRecenterButtonVisibility(visible: Boolean) {
        if (state.value.navigationActive) {
            _state.update {
                it.copy(showRecenterButton = visible)
            }
        }
    }

    /**
     * Passing through NONE first means the current mode is set as a new value rather than a repeat
     * of the same one, so the follow camera is applied again.
     */
    fun resetFollowCam() {
        navigationRepositoryV2.updateDrivingModeState(DrivingModeState.NONE)
        navigationRepositoryV2.updateDrivingModeState(state.value.drivingModeState)
    }

    /**
     * Stops the session after the arrival screen is dismissed.
     */
    fun onArrivalDone() {
        navigationRepositoryV2.stopNavigation()
    }

    /**
     * Arrived means the session started, is no longer active and did not fail to fetch; a null
     * fetchFailed counts as not failed. Example: started true, active false, fetchFailed null
     * gives true.
     */
    private fun hasArrived(): Boolean {
        return routingSessionV2.value.hasStarted
            && !routingSessionV2.value.navigationActive
            && routingSessionV2.value.fetchFailed != true
    }
}
