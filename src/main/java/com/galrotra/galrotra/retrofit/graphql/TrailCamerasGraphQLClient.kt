/*
 * Wraps an Apollo GraphQL client to run trail-camera mutations and a paged query, and to read or
 * clear its normalized cache. Each mutation method runs one request and turns GraphQL errors in
 * the response into an error state and a clean response into a success state. Thrown exceptions
 * become a Result failure that handleTrailCamerasApolloException then maps to a state. The paging
 * query catches nothing, so its exceptions reach the caller. The injected ApolloClient is the only
 * state, shared by every call.
 */
package com.galrotra.galrotra.retrofit.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.api.CacheKey
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.exception.CacheMissException
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.map.geometry.ONXGeometry
import com.galrotra.galrotra.trailcameras.TrailCamerasResponseState
import com.galrotra.galrotra.trailcameras.handleTrailCamerasApolloException
import com.galrotra.supergraph.DeleteTrailCameraMutation
import com.galrotra.supergraph.GetTrailCamerasQuery
import com.galrotra.supergraph.OnboardTrailCameraMutation
import com.galrotra.supergraph.PlaceTrailCameraMutation
import com.galrotra.supergraph.ReplaceTrailCameraNotesMutation
import com.galrotra.supergraph.fragment.PageInfo
import com.galrotra.supergraph.fragment.TrailCameraModel
import com.galrotra.supergraph.fragment.TrailCameraModelImpl
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.TrailcamPlacementInput

import java.time.LocalDateTime
import java.util.UUID

import timber.log.Timber

/**
 * The cache methods rely on this client having a normalized cache configured, since they go
 * through apolloStore.
 */
class TrailCamerasGraphQLClient(
    private val apolloClient: ApolloClient,
) : TrailCamerasGraphQL {

    override suspend fun deleteTrailCamera(id: String): TrailCamerasResponseState<Unit> {
        // Failures are logged and rethrown only when they mean cancellation
        val result: Result<TrailCamerasResponseState<Unit>> = try {
            val response = apolloClient.mutation(DeleteTrailCameraMutation(id)).execute()
            // A response can carry GraphQL errors without throwing, so server-side errors are
            // handled here, apart from the transport or parsing failures caught below.
            if (response.hasErrors()) {
                // Each error is logged on its own line before the whole list goes into the error
                // state.
                response.errors?.forEach { e -> Timber.e("deleteTrailCamera with error $e") }
                Result.success(TrailCamerasResponseState.asGraphQLError(response.errors))
            } else {
                Result.success(TrailCamerasResponseState.asSuccess(Unit))
            }
        } catch (e: Throwable) {
            // This runs before logging, so anything it rethrows leaves the method instead of being
            // wrapped as a failure.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
        // The lambda runs only for failures built in the catch; success values, including
        // GraphQL-error states, pass straight through.
        return result.getOrElse { e ->
            Timber.e("deleteTrailCamera with error $e")
            handleTrailCamerasApolloException(e)
        }
    }

    /**
     * Each call builds a new placement with a fresh random UUID and the device's local time, so
     * repeated calls with the same point send distinct placements.
     */
    override suspend fun moveTrailCamera(id: String, location: ONXGeometry.ONXPoint): TrailCamerasResponseState<Unit> {
        val result: Result<TrailCamerasResponseState<Unit>> = try {
            // Latitude and longitude are copied from the point unchanged, with no range check.
            val response = apolloClient.mutation(
                PlaceTrailCameraMutation(
                    trailcamId = id,
                    input = TrailcamPlacementInput(
                        uuid = UUID.randomUUID().toString(),
                        location = Optional.present(
                            PointInput(
                                lat = location.latitude,
                                lng = location.longitude,
                            ),
                        ),
                        createdAt = Optional.present(LocalDateTime.now()),
                    ),
                ),
            ).execute()
            if (response.hasErrors()) {
                response.errors?.forEach { e -> Timber.e("moveTrailCamera with error $e") }
                Result.success(TrailCamerasResponseState.asGraphQLError(response.errors))
            } else {
                Result.success(TrailCamerasResponseState.asSuccess(Unit))
            }
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
        return result.getOrElse { e ->
            Timber.e("moveTrailCamera with error $e")
            handleTrailCamerasApolloException(e)
        }
    }

    override suspend fun onboardTrailCamera(onboardTrailCameraMutation: OnboardTrailCameraMutation): TrailCamerasResponseState<OnboardTrailCameraMutation.OnboardCamera> {
        val result: Result<TrailCamerasResponseState<OnboardTrailCameraMutation.OnboardCamera>> = try {
            val response = apolloClient.mutation(onboardTrailCameraMutation).execute()
            if (response.hasErrors()) {
                response.errors?.forEach { e -> Timber.e("onboardTrailCamera with error $e") }
                Result.success(TrailCamerasResponseState.asGraphQLError(response.errors))
            } else {
                // If data or onboardCamera is null, the success state carries null.
                Result.success(TrailCamerasResponseState.asSuccess(response.data?.onboardCamera))
            }
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
        return result.getOrElse { e ->
            Timber.e("onboardTrailCamera with error $e")
            handleTrailCamerasApolloException(e)
        }
    }

    override suspend fun replaceTrailCameraNotes(mutation: ReplaceTrailCameraNotesMutation): TrailCamerasResponseState<Unit> {
        val result: Result<TrailCamerasResponseState<Unit>> = try {
            // The caller builds the mutation, unlike moveTrailCamera, which assembles its own
            // input.
            val response = apolloClient.mutation(mutation).execute()
            if (response.hasErrors()) {
                response.errors?.forEach { e -> Timber.e("replaceTrailCameraNotes with error $e") }
                Result.success(TrailCamerasResponseState.asGraphQLError(response.errors))
            } else {
                Result.success(TrailCamerasResponseState.asSuccess(Unit))
            }
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e)
            Result.failure(e)
        }
        return result.getOrElse { e ->
            Timber.e("replaceTrailCameraNotes with error $e")
            handleTrailCamerasApolloException(e)
        }
    }

    /**
     * No try/catch and no error check here: exceptions propagate, and a response with errors but
     * no data yields an empty list and hasNextPage false.
     */
    override suspend fun getTrailCameras(getTrailCamerasQuery: GetTrailCamerasQuery): Pair<List<TrailCameraModel>, PageInfo> {
        val response = apolloClient.query(getTrailCamerasQuery).execute()
        // Null edges, and edges whose node or fragment is null, are dropped.
        val myTrails = response.data?.me?.trailcamsConnection?.edges?.mapNotNull { edge -> edge?.node?.trailCameraModel }
            ?: emptyList()
        val pageInfo = response.data?.me?.trailcamsConnection?.pageInfo
        // A null pageInfo and a null hasNextPage both count as no next page.
        val hasNextPage = pageInfo?.hasNextPage == true
        // Only forward paging is reported: hasPreviousPage is always false and startCursor null,
        // while endCursor is passed on for the next page request.
        return Pair(myTrails, PageInfo(
            hasPreviousPage = false,
            hasNextPage = hasNextPage,
            startCursor = null,
            endCursor = pageInfo?.endCursor,
        ))
    }

    /**
     * Reads the local cache only, keyed by the typename "Trailcam" plus the id, so it finds only
     * cameras already stored under that key by earlier requests.
     */
    override suspend fun getTrailCameraFromCache(id: String): TrailCameraModel? {
        return try {
            apolloClient
                .apolloStore
                .readFragment(
                    TrailCameraModelImpl(),
                    CacheKey("Trailcam", id),
                )
        } catch (e: CacheMissException) {
            // Only a cache miss gives null; any other exception propagates.
            null
        }
    }

    override suspend fun clearApolloStore(): Boolean {
        // Clears every cached record, not only trail cameras, and returns clearAll's result.
        return apolloClient.apolloStore.clearAll()
    }
}
