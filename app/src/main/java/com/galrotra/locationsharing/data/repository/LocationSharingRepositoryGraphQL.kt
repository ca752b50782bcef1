/*
 * Talks to the location-tracker GraphQL API and turns its replies into SessionState values. It
 * keeps the current session id and the consistency token in SharedPreferences and the last known
 * member set in memory. Session creation goes through executeSessionRequest, which maps a single
 * response to Active or NotActive. subscribe wraps a long-lived Apollo flow, maps each response
 * the same way and also rebuilds the members cache through parseCacheMembers. Exceptions inside
 * the subscription go to LocationSharingSessionRetry to decide on resubscribing, and errors that
 * end the flow become one final NotActive emission. The members cache is mutable state that
 * subscribe reads and replaces and that clearSession and clearMembersCache reset.
 */
package com.galrotra.locationsharing.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.RouterError
import com.galrotra.common.location.LocationSharingMember
import com.galrotra.core.log.Log
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.geometry.ONXPoint
import com.galrotra.locationsharing.data.api.LocationSharingApiGraphQL
import com.galrotra.locationsharing.data.api.LocationSharingApiHttp
import com.galrotra.locationsharing.data.extensions.toDataDto
import com.galrotra.locationsharing.data.model.LocationSharingSessionWrapper
import com.galrotra.locationsharing.data.model.LocationUpdate
import com.galrotra.locationsharing.data.model.request.CreatedLocationReportRequestDto
import com.galrotra.locationsharing.data.model.response.location.LocationSharingSessionDto
import com.galrotra.locationsharing.domain.extractErrorInfo
import com.galrotra.locationsharing.domain.isRemovedFromSession
import com.galrotra.locationsharing.domain.isSessionEnded
import com.galrotra.locationsharing.domain.isSessionLeft
import com.galrotra.locationsharing.domain.repository.LocationSharingError
import com.galrotra.locationsharing.domain.repository.LocationSharingRepository
import com.galrotra.locationsharing.domain.repository.LocationSharingSessionRetry
import com.galrotra.locationsharing.domain.repository.PromptException
import com.galrotra.locationsharing.domain.repository.mapErrorCodeToLocationSharingError
import com.galrotra.locationsharing.domain.repository.toLocationSharingError
import com.galrotra.locationsharing.domain.states.SessionMetadata
import com.galrotra.locationsharing.domain.states.SessionState
import com.galrotra.supergraph.fragment.LocationTrackerBodyFragment
import dagger.Lazy
import java.time.ZonedDateTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withContext

/**
 * Passes the three components of extractErrorInfo's result to the wrapper in the order they are
 * destructured. A null session is passed through, so the error information is still available when
 * the response has no data.
 */
private fun buildSessionWrapper(
    sessionModel: LocationSharingSessionDto?,
    errors: List<Error>?
): LocationSharingSessionWrapper {
    val (hasFatalError, fatalErrors, nonFatalErrors) = extractErrorInfo(errors)

    return LocationSharingSessionWrapper(
        sessionModel,
        hasFatalError,
        fatalErrors,
        nonFatalErrors
    )
}

/**
 * Repository for LocationTrackerService location sharing operations.
 * 
 * This repository provides a unified interface for the LocationTrackerService
 * operations: session creation, subscription, location creation, and ending or leaving a session.
 */
class LocationSharingRepositoryGraphQL(
    private val locationSharingApiGraphQL: LocationSharingApiGraphQL,
    private val locationSharingApiHttp: LocationSharingApiHttp,
    private val locationSharingSessionRetry: LocationSharingSessionRetry,
    private val sharedPreferences: Lazy<SharedPreferences>,
    private val connectivityUtils: ConnectivityUtils,
    private val ioDispatcher: CoroutineDispatcher
) : LocationSharingRepository {

    // Cache for member differentiation
    private var locationSharingMembersCache: Set<LocationSharingMember> = emptySet()

    /**
     * Persists the consistency token from the location-tracker response to SharedPreferences.
     */
    private fun handleConsistencyToken(consistencyToken: String?) {
        // A null token leaves the stored value untouched. commit = true writes synchronously, so
        // the value is persisted before this method returns.
        consistencyToken?.let {
            sharedPreferences.get().edit(commit = true) {
                putString("onx-consistency-token", it)
            }
        }

    }

    override fun clearSession() {
        // Writes an empty string instead of removing the key, so restoreSessionId afterwards
        // returns "" rather than null.
        sharedPreferences.get().edit(commit = true) {
            putString("session_id", "")
        }
        // An empty cache also makes the next subscription response count as a first connection,
        // with isMyLocationOnly = true.
        locationSharingMembersCache = emptySet()
    }

    /**
     * Returns null only when no id was ever written under this key. After clearSession it returns
     * the empty string.
     */
    override fun restoreSessionId(): String? =
        sharedPreferences.get().getString("session_id", null)

    /**
     * Called by executeSessionRequest and subscribe whenever a response carries a usable id. The
     * write is synchronous.
     */
    fun saveSessionId(sessionId: String) {
        sharedPreferences.get().edit(commit = true) {
            putString("session_id", sessionId)
        }
    }

    override suspend fun createNewSession(
        deviceId: String,
        pollingFrequency: Int?,
        uploadFrequency: Int?,
        maxActiveUsers: Int?
    ): SessionState {
        // All response handling is delegated to executeSessionRequest. On success the new id is
        // saved and Active carries an empty member set.
        return executeSessionRequest(
            call = {
                Log.d(message = "Creating a new session...", tag = "OnXLocationSharing")
                locationSharingApiGraphQL.createNewSession(
                    deviceId,
                    pollingFrequency,
                    uploadFrequency,
                    maxActiveUsers
                )
            },
            extractFragment = { data ->
                data.locationTrackerCreateSession.locationTrackerBodyFragment
            },
            onInvalidIdMsg = "Invalid session id; cannot create session"
        )
    }

    /**
     * Starts a location-tracker subscription. Emits [SessionState.Active] when the server sends a session
     * with a valid id (which is then stored for [restoreSessionId]) and [SessionState.NotActive]
     * for errors.
     *
     * This call uses [locationSharingSessionRetry] and retries on exceptions thrown
     * by the underlying subscription [Flow] until [LocationSharingSessionRetry.shouldRetry] returns false.
     *
     * GraphQL errors are emitted as [SessionState.NotActive] and are not retried.
     */
    override suspend fun subscribe(
        sessionId: String,
        deviceId: String,
        pollingFrequency: Int?,
        uploadFrequency: Int?
    ): Flow<SessionState> = callbackFlow {
        // Everything up to collect sits inside this try, so an exception that survives retryWhen
        // and onCompletion becomes one final NotActive state instead of failing the returned flow.
        try {
                val apolloFlow = locationSharingApiGraphQL.subscribe(
                    sessionId,
                    Optional.presentIfNotNull(deviceId),
                    Optional.presentIfNotNull(pollingFrequency),
                    Optional.presentIfNotNull(uploadFrequency)
                ).toFlow()

                apolloFlow
                    .map { response ->
                        response.exception?.let { throwable: Throwable ->
                        Log.d(message = "response.exception throwable: $throwable", tag = "OnXLocationSharing")
                        // Rethrowing turns transport failures into flow exceptions, and this is
                        // the only path that reaches retryWhen. GraphQL errors below are emitted
                        // as states and never retried.
                        throw throwable
                    }
                    if (response.hasErrors()) {
                        Log.d(message = "hasErrors", tag = "OnXLocationSharing")
                        // Only the first three components of extractErrorInfo's result are
                        // destructured here, as code, service and message.
                        val (errorCode, service, errorMessage) = extractErrorInfo(response.errors)
                        SessionState.NotActive(
                            error = mapErrorCodeToLocationSharingError(
                                errorCode = errorCode,
                                service = service,
                                message = errorMessage
                            )
                        )
                    } else {
                        val dto = response.data?.locationTrackerSubscribeToSession?.locationTrackerBodyFragment
                            ?.toDataDto()
                        val sessionModel = dto?.session
                        // The token is persisted for every error-free response, even one that
                        // carries no usable session.
                        handleConsistencyToken(dto?.context?.consistencyToken)

                        val sessionId = sessionModel?.id
                        if (sessionModel != null && sessionId != null) {
                            saveSessionId(sessionId = sessionId)

                            // Read before the cache is replaced. It is true only while the cache
                            // is empty: on the first response after clearSession or
                            // clearMembersCache, or while earlier responses yielded no member with
                            // an account id.
                            val isFirstConnection = locationSharingMembersCache.isEmpty()
                            locationSharingMembersCache = parseCacheMembers(sessionModel = sessionModel)

                            // uploadFrequency falls back to 5000 when the session omits it.
                            SessionState.Active(
                                SessionMetadata(
                                    sessionId = sessionId,
                                    uploadFrequency = sessionModel.uploadFrequency ?: 5000,
                                    isMyLocationOnly = isFirstConnection,
                                    membersLocations = locationSharingMembersCache,
                                    isInitiated = true,
                                )
                            )
                        } else {
                            SessionState.NotActive(LocationSharingError.InvalidDataError("Session id is null"))
                        }
                    }
                }
                .retryWhen { throwable, _ ->
                    Log.d(message = "retryWhen throwable: $throwable", tag = "OnXLocationSharing")
                    // The attempt number that retryWhen supplies is ignored, because the retry
                    // policy keeps its own count. A true result resubscribes the whole upstream
                    // Apollo flow, starting from apolloFlow again.
                    locationSharingSessionRetry.shouldRetry(
                        throwable = throwable
                    )
                }.onCompletion {throwable ->
                    Log.d(message = "onCompletion: $throwable", tag = "OnXLocationSharing")
                    // onCompletion sees both normal completion and exceptions. Offline or in
                    // airplane mode, nothing is replaced: an exception passes on unchanged and a
                    // normal end lets collect return. When online with a normal end, that end is
                    // raised as SubscriptionUnknownError. An ApolloNetworkException while not
                    // offline becomes SubscriptionNetworkError. Any other exception propagates as
                    // is to the catch below.
                    if (connectivityUtils.airplaneModeEnabled || connectivityUtils.offline) {
                        Log.d(message = "onCompletion airplaneModeEnabled: $throwable", tag = "OnXLocationSharing")
                    } else if (connectivityUtils.online && throwable == null) {
                        throw SubscriptionException.SubscriptionUnknownError()
                    } else if (throwable is ApolloNetworkException) {
                        throw SubscriptionException.SubscriptionNetworkError()
                    }
                }.collect  {sessionState ->
                    val sendResult = channel.trySend(sessionState)
                    // trySend does not suspend. If the channel cannot accept the state, it is not
                    // delivered and only the failed result is logged.
                    Log.d(message = "sendResult: ${sendResult.isSuccess}", tag = "OnXLocationSharing")
                }
        } catch (throwable: Throwable) {
            Log.d(message = "catch throwable: $throwable", tag = "OnXLocationSharing")
            // Session-ended, removed and left router errors are wrapped in
            // PromptException.EarlyAccess. All other throwables, including the
            // SubscriptionException values from onCompletion, map directly through
            // toLocationSharingError.
            val sessionState = if (throwable is RouterError && (throwable.isSessionEnded() || throwable.isRemovedFromSession() || throwable.isSessionLeft())) {
                val error = PromptException.EarlyAccess(throwable.toLocationSharingError())
                SessionState.NotActive(error)
            } else {
                SessionState.NotActive(throwable.toLocationSharingError())
            }
            trySend(sessionState)
            // Closing after the final send lets awaitClose below return at once, which completes
            // the flow.
            close()
        }
        // Also reached when collect returns normally, for example on completion while offline with
        // no exception. In that case the flow stays open until the collector cancels.
        awaitClose {
            Log.d(message = "Subscription closed, channel still open for final emits", tag = "OnXLocationSharing")
        }
    }.flowOn(ioDispatcher)

    override suspend fun createLocations(
        locationUpdate: LocationUpdate,
        sessionId: String,
        entityType: String,
        observedAt: ZonedDateTime
    ): Boolean {
        // A single report is sent as a one-element list.
        val locationReports = listOf(
            CreatedLocationReportRequestDto(
                locationUpdate,
                sessionId,
                entityType,
                observedAt
            )
        )

        val response = locationSharingApiGraphQL.createLocations(
            locationReports
        )
        val locationTrackerBodyFragment = response.data?.locationTrackerCreateLocation?.locationTrackerBodyFragment
        // The consistency token is saved whenever a body fragment arrives, whatever its success
        // flag.
        handleConsistencyToken(locationTrackerBodyFragment?.toDataDto()?.context?.consistencyToken)
        // A null data or fragment counts as failure. Exceptions from the API call are not caught
        // here and reach the caller.
        return locationTrackerBodyFragment?.success == true
    }

    override suspend fun endSession(sessionId: String): Boolean {
        // No consistency token is stored for this call. A missing body yields false, and API
        // exceptions propagate to the caller.
        val response = locationSharingApiGraphQL.endSession(sessionId = sessionId)
        val locationTrackerBody = response.data?.locationTrackerEndSession?.locationTrackerBodyFragment
            ?.let {
                it.toDataDto()
            }
        return locationTrackerBody?.success == true
    }

    override suspend fun leaveSession(sessionId: String): Boolean {
        // Same handling as endSession, using the leave mutation: no token is stored, a missing
        // body gives false and exceptions propagate.
        val response = locationSharingApiGraphQL.leaveSession(sessionId = sessionId)
        val locationTrackerBody = response.data?.locationTrackerLeaveSession?.locationTrackerBodyFragment
            ?.let {
                it.toDataDto()
            }
        return locationTrackerBody?.success == true
    }

    override fun clearMembersCache() {
        // Resets only the in-memory members. The saved session id and the token are kept.
        locationSharingMembersCache = emptySet()
    }

    /** Parses session models, handles active members and builds the members cache */
    private fun parseCacheMembers(
        sessionModel: LocationSharingSessionDto?,
    ): Set<LocationSharingMember> {
        // One timestamp is stamped on every member built in this pass. The result is ordered by
        // joinDate with nulls first, and toSet keeps that order. Members missing from this
        // response are not carried over from the old cache.
        val nowInstant = System.currentTimeMillis()

        // Normalize & collect all members of the session
        val incomingMembers: List<LocationSharingMember> = sessionModel
            ?.members
            .orEmpty()
            .filterNotNull()
            .mapNotNull { sessionMemberDto ->
                sessionMemberDto.accountId?.let { accountId->
                    val existing = locationSharingMembersCache.firstOrNull { it.id == accountId }
                    // A member without an account id is dropped. Otherwise the previous cache
                    // entry with the same id supplies url, initials and fallback points.
                    val existingPoints = existing?.points ?: emptyList()
                    /*
                    * Use the reported locations; keep the cached points when no locations are reported.
                    * */
                    val newPoints = sessionMemberDto.locations
                        ?.mapNotNull { sessionMemberLocationDto ->
                            val lat = sessionMemberLocationDto?.coordinates?.latitude
                            val lon = sessionMemberLocationDto?.coordinates?.longitude
                            // A location missing latitude or longitude is skipped. Repeated
                            // coordinate pairs collapse to their first occurrence.
                            ONXPoint(latitude = lat ?: return@mapNotNull null, longitude = lon ?: return@mapNotNull null)
                        }?.distinctBy { point: ONXPoint ->
                            Pair(point.latitude, point.longitude)
                        }
                    // Only a null locations list falls back to the cached points. An empty list
                    // gives no points: locations = [] replaces two cached points with none.
                    // isOwner marks the member with the earliest joinDate among all non-null
                    // entries, including those without an account id. sortedBy puts null dates
                    // first, so a member with no joinDate counts as owner, and ties keep list
                    // order. isOnline is false unless isActive is true.
                    LocationSharingMember(
                        id = accountId,
                        isOnline = sessionMemberDto.isActive?: false,
                        url = existing?.url,
                        points = newPoints ?: existingPoints,
                        nameInitials = existing?.nameInitials ?: "",
                        timestamp = nowInstant,
                        isOwner = sessionModel?.members.orEmpty().filterNotNull()
                            .sortedBy { it.joinDate }.firstOrNull()?.accountId == accountId,
                        joinDate = sessionMemberDto.joinDate
                    )
                }
            }

        // Sort all members of the session by join date and create the current list
        return incomingMembers
            .sortedBy { it.joinDate }
            .toSet()
    }

    /**
     * Generic helper to execute a session-related request and map the response into a [SessionState].
     * Handles common logic for success, GraphQL errors, and exceptions.
     *
     * @param call The suspending block that performs the Apollo request.
     * @param extractFragment Lambda to extract the [LocationTrackerBodyFragment] from the response data.
     * @param onInvalidIdMsg Message to use if the session ID is missing or invalid.
     */
    private suspend fun <D : Operation.Data> executeSessionRequest(
        call: suspend () -> ApolloResponse<D>,
        extractFragment: (D) -> LocationTrackerBodyFragment,
        onInvalidIdMsg: String
    ): SessionState = withContext(ioDispatcher) {
        // withContext(ioDispatcher) runs the request and the SharedPreferences writes on the IO
        // dispatcher. The try expression's value is the returned state.
        try {
            val response = call()
            val data = response.data
            // extractFragment runs only when data is present, so a response that has only errors
            // still reaches the error mapping.
            val fragment = data?.let { extractFragment(it) }
            val dto = fragment?.let { it.toDataDto() }
            val sessionWrapper = buildSessionWrapper(
                sessionModel = dto?.session,
                errors = response.errors
            )

            val errorCode = sessionWrapper.errorCode
            // When the wrapper reports an error code, any session in the response is ignored and
            // NotActive is returned.
            if (errorCode != null) {
                Log.d(message = "Error during session request | $errorCode | $sessionWrapper", tag = "OnXLocationSharing")
                SessionState.NotActive(
                    error = mapErrorCodeToLocationSharingError(
                        errorCode = errorCode,
                        service = sessionWrapper.service,
                        message = sessionWrapper.message
                    )
                )
            } else {
                // Blank ids count as missing: "" or "  " yield InvalidDataError with
                // onInvalidIdMsg.
                val sessionId = sessionWrapper.locationSharingSessionModel?.id?.takeIf { it.isNotBlank() }
                if (sessionId == null) {
                    Log.d(message = "✖ $onInvalidIdMsg", tag = "OnXLocationSharing")
                    SessionState.NotActive(LocationSharingError.InvalidDataError(onInvalidIdMsg))
                } else {
                    // Persist any updated consistency token for subsequent requests
                    handleConsistencyToken(dto?.context?.consistencyToken)

                    // The token and the id are stored only on this success path. subscribe, by
                    // contrast, stores the token for any error-free response.
                    saveSessionId(sessionId)
                    // No member data is taken from this response, and uploadFrequency defaults to
                    // 5000.
                    SessionState.Active(
                        SessionMetadata(
                            sessionId = sessionId,
                            uploadFrequency = dto?.session?.uploadFrequency ?: 5000,
                            membersLocations = emptySet(),
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            Log.d(message = "✖ Cancellation during session request", tag = "OnXLocationSharing")
            // This catch must stay before the Throwable catch. Rethrowing keeps coroutine
            // cancellation propagating instead of turning it into NotActive.
            throw e
        } catch (e: Throwable) {
            Log.d(message = "✖ Exception during session request", tag = "OnXLocationSharing")
            // Every other failure, network or mapping, becomes a NotActive state instead of an
            // exception.
            SessionState.NotActive(e.toLocationSharingError())
        }
    }
}
