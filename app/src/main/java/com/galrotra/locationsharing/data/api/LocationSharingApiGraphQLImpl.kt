/*
 * Implements the session API on one ApolloClient by wrapping each call's arguments in the
 * generated input type and handing the operation to the client. Nullable Kotlin arguments become
 * Optional values, so a null turns into an absent field instead of an explicit null. The mutations
 * run at once and return their single response. The subscription is returned as a call that the
 * caller must start.
 */
package com.galrotra.locationsharing.data.api

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.galrotra.locationsharing.data.model.request.CreatedLocationReportRequestDto
import com.galrotra.supergraph.LocationTrackerCreateLocationMutation
import com.galrotra.supergraph.LocationTrackerCreateSessionMutation
import com.galrotra.supergraph.LocationTrackerEndSessionMutation
import com.galrotra.supergraph.LocationTrackerLeaveSessionMutation
import com.galrotra.supergraph.LocationTrackerSubscribeToSessionSubscription
import com.galrotra.supergraph.type.LocationTrackerCoordinateInput
import com.galrotra.supergraph.type.LocationTrackerEndSessionInput
import com.galrotra.supergraph.type.LocationTrackerEntityInput
import com.galrotra.supergraph.type.LocationTrackerLeaveSessionInput
import com.galrotra.supergraph.type.LocationTrackerNewLocationInput
import com.galrotra.supergraph.type.LocationTrackerNewSessionInput
import com.galrotra.supergraph.type.LocationTrackerNewSubscriptionInput

class LocationSharingApiGraphQLImpl(
    private val apolloClient: ApolloClient
) : LocationSharingApiGraphQL {

    /**
     * Declared suspend but never suspends; it only assembles the input and the call.
     */
    override suspend fun subscribe(
        sessionId: String,
        deviceId: Optional<String>,
        pollingFrequency: Optional<Int>,
        uploadFrequency: Optional<Int>,
    ): ApolloCall<LocationTrackerSubscribeToSessionSubscription.Data> {

        val input = LocationTrackerNewSubscriptionInput(
            sessionId = sessionId,
            deviceId = deviceId,
            pollingFrequency = pollingFrequency,
            uploadFrequency = uploadFrequency
        )

        // Only builds the call; no request is made until the caller executes or collects it.
        return apolloClient.subscription(
            LocationTrackerSubscribeToSessionSubscription(
                input = input
            )
        )
    }

    override suspend fun createNewSession(
        deviceId: String?,
        pollingFrequency: Int?,
        uploadFrequency: Int?,
        maxActiveUsers: Int?
    ): ApolloResponse<LocationTrackerCreateSessionMutation.Data> {

        // presentIfNotNull maps null to Optional.Absent, so maxActiveUsers = null leaves that
        // field out of the input while maxActiveUsers = 5 sends 5.
        val input = LocationTrackerNewSessionInput(
            deviceId = Optional.presentIfNotNull(deviceId),
            pollingFrequency = Optional.presentIfNotNull(pollingFrequency),
            uploadFrequency = Optional.presentIfNotNull(uploadFrequency),
            maxActiveUsers = Optional.presentIfNotNull(maxActiveUsers)
        )
        // executeV3 sends the mutation and suspends until its response arrives.
        return apolloClient.mutation(LocationTrackerCreateSessionMutation(input)).executeV3()
    }

    /**
     * Ending and leaving differ only in the mutation they use; both send just the session id.
     */
    override suspend fun endSession(sessionId: String): ApolloResponse<LocationTrackerEndSessionMutation.Data> {
        val input = LocationTrackerEndSessionInput(
            sessionId = sessionId,
        )

        return apolloClient.mutation(LocationTrackerEndSessionMutation(input)).executeV3()
    }

    override suspend fun leaveSession(sessionId: String): ApolloResponse<LocationTrackerLeaveSessionMutation.Data> {
        val input = LocationTrackerLeaveSessionInput(
            sessionId = sessionId
        )
        return apolloClient.mutation(LocationTrackerLeaveSessionMutation(input)).executeV3()
    }

    /**
     * Produces one LocationTrackerNewLocationInput per DTO, in list order, and sends them all in a
     * single mutation.
     */
    override suspend fun createLocations(locations: List<CreatedLocationReportRequestDto>): ApolloResponse<LocationTrackerCreateLocationMutation.Data> {

        val locationInput = locations.map {
            // The entity and coordinate wrappers are always present because they are built here;
            // only their inner fields and observedAt may be absent.
            LocationTrackerNewLocationInput(
                locationTrackerEntity = Optional.presentIfNotNull(
                    LocationTrackerEntityInput(
                        entityType = Optional.presentIfNotNull(it.entityType),
                        sessionId = it.sessionId
                    )
                ),
                locationTrackerCoordinate = Optional.presentIfNotNull(
                    LocationTrackerCoordinateInput(
                        lat = Optional.presentIfNotNull(it.locationUpdate.latitude),
                        long = Optional.presentIfNotNull(it.locationUpdate.longitude),
                        elevation = Optional.presentIfNotNull(it.locationUpdate.elevation),
                        accuracy = Optional.presentIfNotNull(it.locationUpdate.accuracy),
                    )
                ),
                observedAt = Optional.presentIfNotNull(it.observedAt)
            )
        }
        // locationInput is never null, so the input is always present; an empty list is sent as an
        // empty list rather than left out.
        return apolloClient.mutation(
            LocationTrackerCreateLocationMutation(
                input = Optional.presentIfNotNull(locationInput)
            )
        ).executeV3()
    }
}
