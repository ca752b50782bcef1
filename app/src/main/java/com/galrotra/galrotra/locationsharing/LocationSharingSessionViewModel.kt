package com.galrotra.galrotra.locationsharing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.location.LocationSharingMember
import com.galrotra.common.location.OnXLocationManager
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.locationsharing.domain.repository.LocationSharingError
import com.galrotra.locationsharing.domain.repository.LocationSharingRepository
import com.galrotra.locationsharing.domain.repository.PromptException
import com.galrotra.locationsharing.domain.states.SessionMetadata
import com.galrotra.locationsharing.domain.states.SessionState
import com.galrotra.locationsharing.domain.usecases.EndSessionUseCase
import com.galrotra.locationsharing.domain.usecases.LeaveSessionUseCase
import com.galrotra.locationsharing.domain.usecases.LocationUpdatesUseCase
import com.galrotra.locationsharing.domain.usecases.PostLocationUpdateUseCase
import com.galrotra.locationsharing.domain.usecases.SessionCountUseCase
import com.galrotra.locationsharing.domain.usecases.SubscribeToSessionUseCase
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.locationsharing.domain.LocationSharingServiceAction
import com.galrotra.galrotra.locationsharing.states.SessionUiState
import com.galrotra.galrotra.sharing.domain.SharedEntityType
import com.galrotra.galrotra.sharing.data.api.grants.GrantsAcceptException
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ShareInfo
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.SharedEntity
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.sharing.domain.initials
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchLocationSharingSharedUsersUseCase
import com.galrotra.galrotra.sharing.domain.usecases.FetchSharesForContentUseCase
import com.galrotra.galrotra.sharing.domain.usecases.GetDeviceIdUseCase
import com.galrotra.galrotra.sharing.presentation.SharingPresentationEvent
import com.galrotra.galrotra.split.SplitSDKProvider
import dagger.Lazy
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

private const val LOG_TAG = "OnXLocationSharing"

/**
 * ViewModel that manages the location sharing session state and interactions.
 *
 * This class is responsible for:
 * - Initiating and managing location sharing sessions.
 * - Subscribing to session updates and location updates.
 * - Handling session metadata (creation, completion).
 * - Managing UI state related to location sharing (loading, idle, error).
 * - Interacting with various use cases and repositories to perform its tasks.
 *
 * @param sharingRepository Repository for handling sharing operations.
 * @param locationSharingRepository Repository for core location sharing logic.
 * @param locationManager Manages device location updates.
 * @param subscribeToSessionUseCase Use case to subscribe to session state changes.
 * @param endSessionUseCase Use case to end a session.
 * @param leaveSessionUseCase Use case to leave a session.
 * @param postLocationUpdateUseCase Use case to send location updates to the server.
 * @param startLocationUpdatesUseCase Use case to start receiving device location updates.
 * @param buildSharePayloadUseCase Use case to construct the share payload for a session.
 * @param fetchLocationSharingSharedUsersUseCase Use case to get profile for the shared users.
 * @param getDeviceIdUseCase Use case to get the current device ID.
 * @param sessionCountUseCase Use case to manage session recurrence counts.
 * @param userRepository Repository for user-related data.
 * @param connectivityUtils Utility for checking network connectivity.
 * @param fetchSharesForContentUseCase Use case to fetch shares.
 * @param sendAnalyticsEvent Use case to send analytics events.
 * @param splitSDKProvider Provides the location sharing beta feature flags.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class LocationSharingSessionViewModel(
    private val sharingRepository: SharingRepository,
    private val locationSharingRepository: LocationSharingRepository,
    private val locationManager: Lazy<OnXLocationManager>,
    private val subscribeToSessionUseCase: SubscribeToSessionUseCase,
    private val endSessionUseCase: EndSessionUseCase,
    private val leaveSessionUseCase: LeaveSessionUseCase,
    private val postLocationUpdateUseCase: PostLocationUpdateUseCase,
    private val startLocationUpdatesUseCase: LocationUpdatesUseCase,
    private val buildSharePayloadUseCase: BuildSharePayloadUseCase,
    private val fetchLocationSharingSharedUsersUseCase: FetchLocationSharingSharedUsersUseCase,
    internal val getDeviceIdUseCase: GetDeviceIdUseCase,
    private val sessionCountUseCase: SessionCountUseCase,
    private val userRepository: UserRepository,
    private val connectivityUtils: ConnectivityUtils,
    private val fetchSharesForContentUseCase: FetchSharesForContentUseCase,
    private val sendAnalyticsEvent: SendAnalyticsEventUseCase,
    private val splitSDKProvider: SplitSDKProvider,
) : ViewModel() {
    // Set once a session subscription has been started
    internal var isSessionInProgress = false

    // Job for collecting session updates between locationSharingRepository and client
    private var locationSharingSubscriptionJob: Job? = null

    // Job for collecting location changes on a device
    private var locationUpdatesJob: Job? = null

    // Internal mutable state for the session's UI state
    private val _sessionState = MutableStateFlow<SessionUiState>(SessionUiState.Idle())
    // Publicly exposed immutable state of the session's UI state
    val sessionState: StateFlow<SessionUiState> = _sessionState.asStateFlow()

    // Internal mutable shared flow for presentation events
    private val _presentationEvent = MutableSharedFlow<SharingPresentationEvent>(extraBufferCapacity = 1)
    // Publicly exposed shared flow for presentation events
    val presentationEventSharedFlow: SharedFlow<SharingPresentationEvent> = _presentationEvent.asSharedFlow()

    // Internal mutable state for the list of users the location is shared with
    private val _sharedWithUsersState = MutableStateFlow<Set<SharedWithUser>>(emptySet())
    // Publicly exposed immutable state for the list of users the location is shared with
    val sharedWithUsersState: StateFlow<Set<SharedWithUser>> = _sharedWithUsersState.asStateFlow()

    // Internal mutable state for the members of the location sharing session shown on the map
    private val _mapMembersState = MutableStateFlow<Set<LocationSharingMember>>(emptySet())
    // Publicly exposed flow for the members of the location sharing session shown on the map
    val mapMembersState: SharedFlow<Set<LocationSharingMember>> = _mapMembersState.asSharedFlow()

    // The role (ShareRole's ordinal) of the collaborative folder share the viewer has open, which
    // overrides the session's own role while it is set
    private val _activeShareRoleOverride = MutableStateFlow<Long?>(null)
    val activeShareRoleOverride: StateFlow<Long?> = _activeShareRoleOverride.asStateFlow()

    fun setActiveShareRoleOverride(roleOverride: Long) {
        _activeShareRoleOverride.value = roleOverride
    }

    // Internal mutable state for session error information
    private val _sessionErrorState = MutableStateFlow<LocationSharingError?>(null)
    // Publicly exposed immutable state for session error information
    val sessionErrorState: StateFlow<LocationSharingError?> = _sessionErrorState.asStateFlow()

    // Internal mutable state to control the visibility of the early access prompt dialog
    private val _earlyAccessPromptState = MutableStateFlow(false)
    // Publicly exposed immutable state for the early access prompt dialog
    val earlyAccessPromptState: StateFlow<Boolean> = _earlyAccessPromptState.asStateFlow()

    // Internal shared flow for location service actions
    private val _locationServiceFlow = MutableSharedFlow<LocationSharingServiceAction>()
    // Publicly exposed shared flow for location service actions
    val locationServiceFlow: SharedFlow<LocationSharingServiceAction> = _locationServiceFlow.asSharedFlow()

    // Holds the most recent session metadata for use in analytics & logging.
    private val _lastKnownSessionMetadata = MutableStateFlow<SessionMetadata?>(null)

    /**
     * Going offline marks every map member offline, but only while a session subscription job
     * exists. Coming back online changes nothing here; the next Active session emission rebuilds
     * the members. collectLatest drops an older value if a newer one arrives first.
     */
    init {
        viewModelScope.launch {
            connectivityUtils.onlineFlow.collectLatest { isOnline ->
                if (isOnline) return@collectLatest
                // Only mark members offline while a session subscription exists
                if (locationSharingSubscriptionJob != null) {
                    updateOfflineState()
                }
            }
        }
    }

    /**
     * The session id persisted by the repository, if any.
     */
    val restoredSessionId: String?
        get() = locationSharingRepository.restoreSessionId()

    /**
     * Starts a new location sharing session recording, including adding members.
     *
     * When starting a session recording we can generate a sharing link based on the
     * `sessionId`.
     *
     * The order of operations for this method is:
     *  1. Restore existing session (if available).
     *  2. Otherwise create a new session and get its id.
     *  3. Pass the `sessionId` to the `SharePayload` used to build and manage the session state.
     *  4. Subscribe to session updates.
     */
    fun startLocationSharingSession(): Job = viewModelScope.launch {
        // Get device id
        val deviceId = getDeviceIdUseCase()
        // Null means creation failed and the error state is already set, so no link is built and
        // no subscription starts.
        when (val sessionId = restoreOrCreateSessionId(deviceId)) {
            null -> return@launch
            else -> {
                // Generate sharing link
                generateShareLink(sessionId)
                // Subscribe for updates
                subscribeToSessionUpdates(sessionId, deviceId)
            }
        }
    }

    /**
     * Attempts to restore an existing session ID. If no session ID is found,
     * it creates a new session with the given device ID.
     *
     * Restored session ids are used to return a user to a previously recorded session.
     *
     * @param deviceId The unique identifier for the current device.
     * @return The session ID (either restored or newly created) or null if creation fails.
     */
    private suspend fun restoreOrCreateSessionId(deviceId: String): String? {
        val restoredSessionId = restoreSessionId()
        return if (restoredSessionId == null) {
            Log.d("No session id to restore", tag = LOG_TAG)
            // Create a new session if none was restored
            createNewSessionId(deviceId)
        } else {
            restoredSessionId
        }
    }

    /**
     * Retrieves the session ID of a previously active location sharing session
     * that was saved locally, so that the session can be resubscribed to retrieve
     * `SessionState` updates.
     *
     * @return The restored session ID as a String, or null if no session ID is found
     * or if the restored ID is empty.
     */
    internal fun restoreSessionId(): String? {
        // Reads the repository on every access. Nothing is cached here.
        val restoredSessionId = this.restoredSessionId
        // An empty persisted id counts as none, so a new session is created instead.
        return if (restoredSessionId.isNullOrEmpty()) null else restoredSessionId
    }

    /**
     * Creates a new location tracking session.
     *
     * @param deviceId A `String` representing the id of the current device.
     * @return The newly created session ID, or null if creation fails.
     */
    private suspend fun createNewSessionId(deviceId: String): String? {
        // Loading is shown before the create call. On failure the error state replaces it.
        setLoadingState()
        // Create a new session if none was restored
        val state = locationSharingRepository.createNewSession(deviceId)

        return when (state) {
            is SessionState.Active -> state.metadata.sessionId
            is SessionState.NotActive -> {
                Log.d("❌ Error creating session", tag = LOG_TAG)
                _sessionState.update { SessionUiState.Error(Throwable("Error creating session")) }
                null
            }
        }
    }

    private fun generateShareLink(sessionId: String) {
        // Each payload the use case emits replaces the runtime share object. With no collector, an
        // emission into _presentationEvent is dropped rather than buffered.
        buildSharePayloadUseCase(
            collectionId = null,
            collectionOnServer = false,
            landArea = null,
            locationSharingSessionId = sessionId,
            origin = AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING,
        ).onEach { payload ->
            // Update the runtime sharing object
            _presentationEvent.emit(SharingPresentationEvent.UpdateExistingShareObject(payload))
        }.launchIn(viewModelScope)
    }

    /**
     * Sets up a subscription to receive real-time updates about a specific session.
     *
     * This method starts the location service and collects from a Flow that emits
     * SessionState objects when changes occur.
     * When the session becomes active, it transitions to tracking user location.
     * When the session becomes inactive, it transitions to idle state or ends the session.
     *
     * @param sessionId The unique identifier of the session to subscribe to
     * @param deviceId The unique identifier of the user's device
     */
    internal suspend fun subscribeToSessionUpdates(
        sessionId: String,
        deviceId: String,
    ) {
        // _locationServiceFlow has no buffer. This emit waits until every current collector has
        // taken the action, and with no collector the action is dropped.
        _locationServiceFlow.emit(LocationSharingServiceAction.START)
        // Nothing in this class sets the flag back to false, so it stays true after stopSession.
        // isSessionRecoverable relies on it.
        isSessionInProgress = true

        Log.d("😎 Subscribing to session id: $sessionId", tag = LOG_TAG)
        // Clear any seen devices for this session
        locationSharingRepository.clearMembersCache()
        // The previous subscription is cancelled and joined first, so its handler cannot update
        // state once the new one starts collecting.
        locationSharingSubscriptionJob?.cancelAndJoin()

        // onStart shows loading each time collection starts. Every Active emission then replaces
        // it with Idle carrying that session's metadata.
        locationSharingSubscriptionJob = subscribeToSessionUseCase(
            sessionId = sessionId,
            deviceId = deviceId,
        ).onStart { setLoadingState() }
            .onEach { state ->
                when (state) {
                    is SessionState.Active -> {
                        Log.d("✅ Session updated: ${state.metadata}", tag = LOG_TAG)

                        // Update session active state
                        _sessionState.update { SessionUiState.Idle(metadata = state.metadata) }

                        // Track most recent session metadata
                        _lastKnownSessionMetadata.update { state.metadata }

                        // Get profile pics for all the users
                        _sharedWithUsersState.update { _ ->
                            getMembersWithProfileData(
                                state.metadata.membersLocations,
                                userRepository.getCurrentUser()?.userId,
                            )
                        }

                        // Set map members
                        _mapMembersState.update {
                            // This reads the shared-with users set by the update just above, so
                            // that update must stay first. Otherwise map members would be built
                            // from the previous emission's users.
                            locationSharingMapMembers(
                                sessionState = state,
                                sharedWithUsers = _sharedWithUsersState.value,
                                currentUserId = userRepository.getCurrentUser()?.userId,
                            )
                        }

                        // If the metadata reports that the session has been officially started
                        // continue tracking device location
                        if (state.metadata.isInitiated) {
                            Log.d("🎬 Session initiated, subscribing for location updates...", tag = LOG_TAG)
                            // Runs on every initiated Active emission. Each call restarts the
                            // tracker with the latest uploadFrequency.
                            subscribeToLocationUpdates(sessionId, state.metadata.uploadFrequency)
                        }
                    }
                    is SessionState.NotActive -> {
                        // A NotActive state without an error is ignored and leaves every state
                        // unchanged.
                        state.error?.let { locationSharingError ->
                            Log.d("❌ Session not active | locationSharingError: $locationSharingError", tag = LOG_TAG)

                            when (locationSharingError) {
                                is LocationSharingError.TryResubscribe -> {
                                    Log.d("🤨 TRY RESUBSCRIBE ERROR | Resubscribing...", tag = LOG_TAG)
                                    // Launched as a separate coroutine because the new
                                    // subscription cancels and joins the job this handler runs in.
                                    // Run inline, the resubscription would be cancelled along with
                                    // that job. The device id is fetched again rather than reusing
                                    // the captured one.
                                    viewModelScope.launch {
                                        subscribeToSessionUpdates(sessionId, getDeviceIdUseCase())
                                    }
                                }

                                is LocationSharingError.NetworkError -> {
                                    // Reporting has to happen before stopSession, because
                                    // stopSession clears the last known metadata and
                                    // reportLocationSharingFailed sends nothing without it. A
                                    // network error keeps the persisted session id so the session
                                    // can be restored later.
                                    reportLocationSharingFailed(locationSharingError)
                                    stopSession(clearSession = false)
                                }

                                is PromptException.EarlyAccess -> {
                                    setEarlyAccessDialog()
                                    // The dialog gets the wrapped source error, not the prompt
                                    // exception itself, and this path sends no failure analytics
                                    // event.
                                    _sessionErrorState.emit(locationSharingError.sourceError)
                                    stopSession(clearSession = true)
                                }

                                else -> {
                                    reportLocationSharingFailed(locationSharingError)
                                    _sessionErrorState.emit(locationSharingError)
                                    stopSession(clearSession = true)
                                }
                            }
                        }
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Starts the location checking flow with the current devices location services.
     * A new location tracker is started based on the interval - `uploadFrequency` - by
     * the user (retrieved from `SessionMetadata`) that triggers the session.
     *
     * 1. Map the latest location from `startLocationUpdatesUseCase`.
     * 2. Send location data to `postLocationUpdateUseCase`.
     * 3. Collect and launch within `ViewModelScope`.
     *
     * @param sessionId The unique identifier of the location sharing session.
     * @param uploadFrequency The frequency of location updates to be sent.
     */
    private suspend fun subscribeToLocationUpdates(
        sessionId: String,
        uploadFrequency: Int,
    ) {
        locationUpdatesJob?.cancelAndJoin()

        // flatMapLatest cancels a post still in flight when a newer location arrives, so only the
        // most recent location is guaranteed to be sent.
        locationUpdatesJob = startLocationUpdatesUseCase(frequency = uploadFrequency)
            .flatMapLatest { locationData ->
                postLocationUpdateUseCase(
                    sessionId = sessionId,
                    locationData = locationData,
                )
            }.onEach { result ->
                Log.d("Location update result: $result", tag = LOG_TAG)
            }.launchIn(viewModelScope)
    }

    /**
     * Manages the visibility of the early access prompt dialog based on the user's session history.
     * The session count is incremented first. The prompt is shown only when the beta initiate
     * feature is off, the beta receive feature is on and this is the user's first session.
     */
    private suspend fun setEarlyAccessDialog() {
        // Incremented before isFirstSession is read, so that check counts the session being
        // closed. The count rises even when the prompt is never shown.
        sessionCountUseCase.increment()

        // With the initiate flag on, the prompt is never shown, whatever the session count.
        if (splitSDKProvider.fetchIsLocationSharingBetaInitiateEnabled()) return
        if (
            splitSDKProvider.fetchIsLocationSharingBetaReceiveEnabled() &&
            sessionCountUseCase.isFirstSession()
        ) {
            _earlyAccessPromptState.update { true }
        }
    }

    private fun setLoadingState() {
        // Loading is set only when not already loading, so repeated calls leave the state as it
        // is.
        if (_sessionState.value !is SessionUiState.Loading) {
            _sessionState.update { SessionUiState.Loading }
        }
    }

    /**
     * This function orchestrates the finalization of posting device locations to a
     * backend or local datastore, specifically when a `sessionId` is either
     * ended or left.
     *
     * Termination of the session includes:
     * 1. Clearing the persisted session (optional).
     * 2. Canceling active coroutines for observing sessions/posting locations.
     * 3. Updating the `sessionState` to a stopped, idle state.
     * 4. Resetting members-related state, clearing associated data.
     *
     * @param clearSession Indicates whether the persisted session data should be
     *   explicitly removed via `locationSharingRepository.clearSession()`.
     */
    private fun stopSession(clearSession: Boolean) {
        // Everything outside the launched block takes effect before this returns. Job cancellation
        // and the STOP action happen afterwards.
        if (clearSession) {
            locationSharingRepository.clearSession()
        }
        // stop location tracker
        locationManager.get().stopLocationUpdates()
        // switch to idle state
        _sessionState.update { SessionUiState.Idle() }
        // cancel all location jobs
        viewModelScope.launch {
            // Cancelling runs in its own coroutine because stopSession can be called from inside
            // the subscription job's handler. Cancelling and joining inline there would cancel
            // this cleanup too. The STOP action is emitted only after both jobs have finished.
            locationSharingSubscriptionJob?.cancelAndJoin()
            locationSharingSubscriptionJob = null
            locationUpdatesJob?.cancelAndJoin()
            locationUpdatesJob = null
            _locationServiceFlow.emit(LocationSharingServiceAction.STOP)
        }
        // reset location sharing members/last-known-session data
        _mapMembersState.update { setOf() }
        // Cleared last. Any failure report for the stopped session must be sent before this call.
        _lastKnownSessionMetadata.update { null }
        Log.d("🚨 Active session terminated | cleared: $clearSession", tag = LOG_TAG)
    }

    /**
     * Marks all [LocationSharingMember]s in [_mapMembersState] as offline.
     */
    internal fun updateOfflineState() {
        // Each member is copied with isOnline false. Other fields are kept.
        _mapMembersState.update { mapMembers ->
            mapMembers.map {
                it.copy(isOnline = false)
            }.toSet()
        }

        Log.d("🗼 Offline state was set", tag = LOG_TAG)
    }

    fun clearErrorState() {
        _sessionErrorState.update { null }
    }

    /**
     * Handles the logic for when users decline the early access use case prompt in the
     * location sharing workflow.
     */
    fun handleEarlyAccessDecline() {
        sendAnalyticsEvent(AnalyticsEvent.EarlyAccessDeclined())
        _earlyAccessPromptState.update { false }
    }

    /**
     * Handles the logic for when users accept the early access use case prompt in the
     * location sharing workflow.
     */
    fun handleEarlyAccessRequest() {
        sendAnalyticsEvent(AnalyticsEvent.EarlyAccessRequested())
        _earlyAccessPromptState.update { false }
    }

    /**
     * Reports a location sharing error to analytics with session/user context.
     *
     * @param locationSharingError The error that occurred during location sharing.
     * @param shareId Optional share ID associated with the error.
     */
    private fun reportLocationSharingFailed(
        locationSharingError: LocationSharingError,
        shareId: String? = null,
    ) {
        // Without metadata, for example after stopSession or before the first Active state,
        // nothing is reported.
        val sessionMetadata = _lastKnownSessionMetadata.value ?: return
        val contributorPermission = if (viewerIsSessionOwner()) {
            AnalyticsEvent.ContributorPermission.OWNER
        } else {
            AnalyticsEvent.ContributorPermission.CONTRIBUTOR
        }
        sendLocationSharingFailedEvent(
            userPermission = contributorPermission,
            shareUUID = shareId,
            entityUUID = sessionMetadata.sessionId,
            failureReason = "message: ${locationSharingError.message} | code: ${locationSharingError.errorCode} | service: ${locationSharingError.service}",
            isOnline = connectivityUtils.online,
            sendAnalyticsEvent = { sendAnalyticsEvent(it) },
        )
    }

    /**
     * Determines if the viewer opening the sharing modal is the owner of the current session.
     *
     * Looks up the owner among the members of the current idle session's metadata and
     * returns `true` if the owner's ID equals the current user's ID.
     */
    fun viewerIsSessionOwner(): Boolean {
        // Only an Idle state with metadata yields an owner. Loading and Error give null.
        val sessionOwnerId = (sessionState.value as? SessionUiState.Idle)?.metadata?.membersLocations?.firstOrNull { it.isOwner }?.id

        val currentUserId = userRepository.getCurrentUser()?.userId

        // Two nulls compare equal, so with no owner found and no signed-in user this returns true.
        return sessionOwnerId == currentUserId
    }

    /**
     * Maps a session state and a set of shared users to a set of [LocationSharingMember] objects
     * that will be used to display information on the map.
     *
     * Each shared user that is a member of the session is added with their photo and initials.
     * The current user is excluded.
     *
     * @param sessionState The current state of the session, containing metadata.
     * @param sharedWithUsers A set of users to whom the location is shared.
     * @param currentUserId The ID of the current user, who is left out of the result.
     * @return A set of [LocationSharingMember] objects.
     */
    private fun locationSharingMapMembers(
        sessionState: SessionState.Active,
        sharedWithUsers: Set<SharedWithUser>,
        currentUserId: String?,
    ): Set<LocationSharingMember> {
        // Only shared users who are also session members appear. Session members without a profile
        // entry are left out. Locale.ROOT keeps uppercasing independent of the device locale.
        val sharedUserMapMembers =
            sharedWithUsers.mapNotNull { sharedWithUser ->
                sessionState
                    .metadata
                    .membersLocations
                    .firstOrNull { it.id == sharedWithUser.uuid }
                    ?.copy(
                        url = sharedWithUser.photoUrl,
                        nameInitials = sharedWithUser.initials.uppercase(Locale.ROOT),
                    )
            }

        // The current user is removed here even when getMembersWithProfileData kept them as a
        // contributor.
        return sharedUserMapMembers
            .filterNot { it.id == currentUserId }
            .toSet()
    }

    /**
     * Retrieves profile data for the members of the session.
     *
     * @param members The set of [LocationSharingMember] objects to fetch profile data for.
     * @param currentUserId The user ID of the current user. If this matches a member's ID,
     * that member will be excluded unless they are a contributor.
     * @return A set of [SharedWithUser] objects containing profile data for the shared users.
     */
    private suspend fun getMembersWithProfileData(
        members: Set<LocationSharingMember>,
        currentUserId: String?,
    ): Set<SharedWithUser> {
        // A current user who is a contributor stays in the shared-with list. Everyone else
        // matching currentUserId is dropped.
        return fetchLocationSharingSharedUsersUseCase(members)
            .filter {
                // Exclude the current user unless they are a contributor
                it.isContributor == true || it.uuid != currentUserId
            }.toSet()
    }

    /**
     * Terminates the currently active sharing session.
     *
     * This suspending function performs the following steps:
     * 1. Calls `stopSession(true)` to clean up local session state and resources.
     * 2. Executes the `endSessionUseCase` to inform the backend (or other data source)
     *    that the session with the given `sessionId` is being ended.
     * 3. Collects the result of the `endSessionUseCase`.
     *
     * @param sessionId The unique identifier of the session to be ended.
     */
    private suspend fun endSession(sessionId: String) {
        Log.d("Trying to end session...", tag = LOG_TAG)
        // Local tracking stops before the backend call, so it stops even if ending the session
        // fails. stopSession leaves Idle without metadata.
        stopSession(true)
        endSessionUseCase(sessionId)
            .collect { endSessionResult ->
                Log.d("End session result: $endSessionResult", tag = LOG_TAG)
            }
    }

    /**
     * Orchestrates the process of a user leaving an active location sharing session.
     *
     * This suspending function is called when the current user decides to leave a session
     * (as opposed to a session being ended by the owner). It performs the following:
     * 1. Calls `stopSession(true)` to clean up local session state, clear persisted data,
     *    and release related resources.
     * 2. Executes `leaveSessionUseCase` with the given `sessionId` to notify the backend
     *    that the current user is leaving.
     * 3. Collects the result from `leaveSessionUseCase`.
     * 4. Triggers `setEarlyAccessDialog()` which may show an early access related dialog.
     *
     * @param sessionId The unique identifier of the session the user is leaving.
     */
    private suspend fun leaveSession(sessionId: String) {
        Log.d("Trying to leave session...", tag = LOG_TAG)
        stopSession(true)
        leaveSessionUseCase(sessionId)
            .collect { leaveSessionResult ->
                Log.d("Leave session result: $leaveSessionResult", tag = LOG_TAG)
            }
        // Runs only after the leave result flow completes.
        setEarlyAccessDialog()
    }

    /**
     * Initiates the process of ending the currently active location sharing session.
     */
    fun endLocationSharingSession() {
        // The id is read before any state change. It may be null, and the ended event is still
        // sent.
        val sessionId = (sessionState.value as? SessionUiState.Idle)?.metadata?.sessionId

        sendLocationSharingEndedEvent(
            sessionId = sessionId,
            isOnline = connectivityUtils.online,
            sendAnalyticsEvent = sendAnalyticsEvent::invoke,
        )

        // Only an Idle state with metadata ends a session. Loading and Error only send the
        // analytics event.
        when (_sessionState.value) {
            is SessionUiState.Idle -> {
                // Access the metadata of the active session using `.value`
                when (_sessionState.value) {
                    is SessionUiState.Idle -> (_sessionState.value as SessionUiState.Idle).metadata?.sessionId?.let { sessionId ->
                        viewModelScope.launch {
                            endSession(sessionId)
                        }
                    }
                    else -> Unit
                }
            }
            is SessionUiState.Error,
            SessionUiState.Loading,
            -> Unit
        }
    }

    /**
     * Sends the share-removed analytics event and leaves the current location sharing
     * session, if there is one.
     */
    fun leaveLocationSharingSession() {
        // The removed event is sent even when no session id is known.
        val sessionId = (sessionState.value as? SessionUiState.Idle)?.metadata?.sessionId

        sendLocationShareRemovedEvent(
            sessionId = sessionId,
            isOnline = connectivityUtils.online,
            viewerIsOwner = viewerIsSessionOwner(),
            sendAnalyticsEvent = sendAnalyticsEvent::invoke,
        )

        when (_sessionState.value) {
            is SessionUiState.Idle -> {
                // Access the metadata of the active session using `.value`
                when (_sessionState.value) {
                    is SessionUiState.Idle -> (_sessionState.value as SessionUiState.Idle).metadata?.sessionId?.let { sessionId ->
                        viewModelScope.launch {
                            leaveSession(sessionId)
                        }
                    }
                    else -> Unit
                }
            }
            is SessionUiState.Error,
            SessionUiState.Loading,
            -> Unit
        }
    }

    /**
     * Generates a share link for a given payload and sends it to the Android sharing bottomsheet
     * @param payload A `SharePayload` object containing the content to be shared.
     */
    suspend fun generateShareLinkForBottomSheet(payload: SharePayload) {
        val shareInfo = fetchShareInfo(payload)

        val sharePayload = payload.copy(collaborativeInfo = shareInfo)
        _presentationEvent.emit(SharingPresentationEvent.PresentSenderFlow(sharePayload, isEditLocation = false, isEditModal = false))
    }

    private suspend fun fetchShareInfo(location: SharePayload): ShareInfo? {
        // Only the first content item's identifier is looked up. Empty content, or a null
        // identifier, gives null share info.
        val sharedEntity = location.content.firstOrNull()?.identifier
        // guard against a null uuid
        sharedEntity ?: return null
        val sharedEntityArg = SharedEntity(
            identifier = sharedEntity,
            type = SharedEntityType.LOCATION_TRACKER_SESSION,
        )
        // Takes the first share of the first emission. An empty flow or an empty list gives null.
        return fetchSharesForContentUseCase(sharedEntityArg).firstOrNull()?.firstOrNull()
    }

    /**
     * Resolves a location share invitation (grant) and begins a location tracking session.
     *
     * When a user accepts a location sharing invitation, they are granted access to tracking
     * information. This function:
     * - Attempts to convert a given `shareId` (a unique identifier for the share invitation)
     *   into a `sessionId` (the ID for the active tracking session).
     * - Initiates listening to real-time tracking updates for the resolved `sessionId`.
     *
     * @param shareId The unique identifier associated with the received sharing grant.
     */
    fun sessionAccepted(shareId: String?) {
        // A null or blank id reports a contributor failure and returns before loading is shown.
        if (shareId.isNullOrBlank()) {
            Log.d("Share id is null or blank", tag = LOG_TAG)
            sendLocationSharingFailedEvent(
                userPermission = AnalyticsEvent.ContributorPermission.CONTRIBUTOR,
                shareUUID = shareId,
                entityUUID = null,
                failureReason = "Share id is null or blank",
                isOnline = connectivityUtils.online,
                sendAnalyticsEvent = {
                    sendAnalyticsEvent.invoke(it)
                },
            )
            return
        }
        setLoadingState()

        viewModelScope.launch {
            // Only the grant lookup is guarded. The onSuccess block runs outside runCatching, so
            // its exceptions are not turned into an error state.
            runCatching {
                sharingRepository.buildAndSaveShareInfoFromGrant(shareId)
            }.onFailure {
                // Cancellation is rethrown so a cancelled scope does not end up in the error
                // state. The second onFailure below also runs for the same failure.
                CoroutineUtils.rethrowIfCancelled(it)
                Timber.e(it)
            }.onSuccess { shareInfo ->
                val sessionId = shareInfo.locationSessionId
                val deviceId = getDeviceIdUseCase()
                subscribeToSessionUpdates(sessionId, deviceId)
            }.onFailure { error ->
                Log.e("Error accepting location sharing grant", error, tag = LOG_TAG)
                _sessionState.update { SessionUiState.Error(error) }
                _sessionErrorState.emit(LocationSharingError.SharingError(error))
                val type = AnalyticsEvent.ContributorPermission.CONTRIBUTOR
                // For server errors the message is the detail title, which may be null. Other
                // errors use their own message.
                val message = if (error is GrantsAcceptException.ServerError) {
                    error.grantsAcceptErrorModel?.details?.title
                } else {
                    error.message
                }
                sendLocationSharingFailedEvent(
                    userPermission = type,
                    shareUUID = shareId,
                    entityUUID = null,
                    failureReason = message,
                    isOnline = connectivityUtils.online,
                    sendAnalyticsEvent = {
                        sendAnalyticsEvent.invoke(it)
                    },
                )
            }
        }
    }

    /**
     * Handles the re-subscription to a session after the app returns from the background.
     *
     * The function performs the following steps:
     *
     * 1. Checks if the session is recoverable (see `isSessionRecoverable()`).
     * 2. Attempts to restore the session ID.
     * 3. Retrieves the current device ID.
     * 4. Resubscribes to session updates.
     *
     */
    @Suppress("UnsafeCallOnNullableType")
    fun subscribeAfterBackgroundToForeground() {
        // Recovery needs an Idle state without metadata and a session started earlier in this
        // ViewModel.
        if (!isSessionRecoverable()) return
        // If no non-empty id is persisted, nothing happens.
        restoreSessionId()?.let { sessionId ->
            Log.d("Trying to resubscribe…", tag = LOG_TAG)
            viewModelScope.launch {
                val deviceId = getDeviceIdUseCase()
                subscribeToSessionUpdates(sessionId, deviceId)
            }
        }
    }

    /**
     * Determines whether the current session is eligible for recovery following a background-to-foreground transition:
     * the UI state is idle without metadata while a session is in progress.
     *
     * @return `true` if the session is recoverable, `false` otherwise.
     */
    private fun isSessionRecoverable(): Boolean {
        val state = _sessionState.value
        // Idle without metadata occurs both before the first Active emission and after
        // stopSession, so the in-progress flag is what separates a prior session from none.
        return (state is SessionUiState.Idle) && state.metadata == null && isSessionInProgress
    }

    fun sendShareManageAccessOpenedEvent() {
        val metadata = (sessionState.value as? SessionUiState.Idle)?.metadata
        // Qualified so the call names the package-level function rather than this member of the
        // same name.
        com.galrotra.galrotra.locationsharing.sendShareManageAccessOpenedEvent(
            metadata = metadata,
            isOnline = connectivityUtils.online,
            viewerIsOwner = viewerIsSessionOwner(),
            sendAnalyticsEvent = sendAnalyticsEvent::invoke,
        )
    }

    /**
     * Always reported as owner with online status false, whatever the actual role or connection.
     */
    fun sendDeviceOfflineAnalyticsEvent() {
        sendLocationSharingFailedEvent(
            userPermission = AnalyticsEvent.ContributorPermission.OWNER,
            shareUUID = null,
            entityUUID = null,
            isOnline = false,
            sendAnalyticsEvent = { sendAnalyticsEvent(it) },
            failureReason = "Device is offline",
        )
    }
}
