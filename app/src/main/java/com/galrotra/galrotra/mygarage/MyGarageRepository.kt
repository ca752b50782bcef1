package com.galrotra.galrotra.mygarage

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.galrotra.galrotra.mygarage.data.RideInfo
import com.galrotra.galrotra.mygarage.data.VehicleModel
import com.galrotra.supergraph.DeleteRideMutation
import com.galrotra.supergraph.GetRidesQuery
import com.galrotra.supergraph.GetVehicleManufacturersQuery
import com.galrotra.supergraph.GetVehicleModelsAndYearsQuery
import com.galrotra.supergraph.SaveRideMutation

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

    /** The vehicle makes a ride can be added with. */
    suspend fun fetchMakes(): List<String> =
        apolloClient.query(GetVehicleManufacturersQuery()).execute().dataOrThrow().manufacturers

    /** The models of [make], each with the years it was built. */
    suspend fun fetchModels(make: String): List<VehicleModel> =
        apolloClient.query(GetVehicleModelsAndYearsQuery(make)).execute().dataOrThrow().models
            .map { VehicleModel.fromModel(make, it) }

    /**
     * Adds [ride] to the garage, or with [rideId] saves it over that vehicle, and gives the saved
     * vehicle's id. A ride with no make, model or year goes as a custom one; a missing value its
     * input needs throws [MyGarageEditOrAddRideMissingParameter], and a refused request throws.
     */
    suspend fun saveRide(rideId: String?, ride: RideInfo): String {
        val mutation = if (ride.isCustom()) {
            SaveRideMutation(id = Optional.presentIfNotNull(rideId), customRide = Optional.present(ride.toCustomRideInput()))
        } else {
            SaveRideMutation(id = Optional.presentIfNotNull(rideId), ride = Optional.present(ride.toRideInput()))
        }
        return apolloClient.mutation(mutation).execute().dataOrThrow().saveRide.id
    }

    private suspend fun fetch(policy: FetchPolicy) =
        apolloClient.query(GetRidesQuery()).fetchPolicy(policy).execute().dataOrThrow().rides
}
