/*
 * Declares the GraphQL operations for location-sharing sessions: subscribing to a session's
 * updates, creating, ending and leaving a session, and uploading location reports.
 */
package com.galrotra.locationsharing.data.api

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.galrotra.locationsharing.data.model.request.CreatedLocationReportRequestDto
import com.galrotra.supergraph.LocationTrackerCreateLocationMutation
import com.galrotra.supergraph.LocationTrackerCreateSessionMutation
import com.galrotra.supergraph.LocationTrackerEndSessionMutation
import com.galrotra.supergraph.LocationTrackerLeaveSessionMutation
import com.galrotra.supergraph.LocationTrackerSubscribeToSessionSubscription

interface LocationSharingApiGraphQL {

    /**
     * Returns an ApolloCall rather than a response, so the caller decides when to start and
     * collect the subscription.
     */
    suspend fun subscribe(
        sessionId: String,
        deviceId: Optional<String>,
        pollingFrequency: Optional<Int>,
        uploadFrequency: Optional<Int>,
    ): ApolloCall<LocationTrackerSubscribeToSessionSubscription.Data>

    /**
     * Every parameter is nullable, so the caller can leave any session setting unspecified.
     */
    suspend fun createNewSession(
        deviceId: String?,
        pollingFrequency: Int?,
        uploadFrequency: Int?,
        maxActiveUsers: Int?
    ) : ApolloResponse<LocationTrackerCreateSessionMutation.Data>

    suspend fun endSession(
        sessionId: String
    ) : ApolloResponse<LocationTrackerEndSessionMutation.Data>

    suspend fun leaveSession(
        sessionId: String
    ) : ApolloResponse<LocationTrackerLeaveSessionMutation.Data>

    /**
     * Sends a whole batch of location reports in a single call.
     */
    suspend fun createLocations(
        locations: List<CreatedLocationReportRequestDto>
    ) : ApolloResponse<LocationTrackerCreateLocationMutation.Data>
}
