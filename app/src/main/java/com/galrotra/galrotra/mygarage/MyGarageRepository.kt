package com.galrotra.galrotra.mygarage

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.galrotra.supergraph.DeleteRideMutation
import com.galrotra.supergraph.GetRidesQuery

/**
 * The vehicles of the user's garage, read and deleted through the supergraph client and its
 * normalized cache.
 */
class MyGarageRepository(private val apolloClient: ApolloClient) {

    /**
     * The garage's rides, from the server, or from the cache when the server can't be reached; a
     * refused request throws.
     */
    suspend fun fetchRides(): List<GetRidesQuery.Ride?> = fetch(FetchPolicy.NetworkFirst)

    /** Reads the rides from the server again, so the cache holds what it has now. */
    suspend fun forceRefresh(): List<GetRidesQuery.Ride?> = fetch(FetchPolicy.NetworkOnly)

    /** Removes the vehicle [rideId] from the garage; a refused request throws. */
    suspend fun deleteRide(rideId: String) {
        apolloClient.mutation(DeleteRideMutation(rideId)).execute().dataOrThrow()
    }

    private suspend fun fetch(policy: FetchPolicy) =
        apolloClient.query(GetRidesQuery()).fetchPolicy(policy).execute().dataOrThrow().rides
}
