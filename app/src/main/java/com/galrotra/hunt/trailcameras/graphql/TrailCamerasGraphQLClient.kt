/*
 * Wraps an ApolloClient to run trail camera GraphQL mutations and queries and turn each outcome
 * into a TrailCamerasResponseState. Most methods follow one path: build or receive an operation,
 * execute it with executeV3, log and return the GraphQL errors if the response has any, and
 * otherwise wrap a success payload. A thrown exception first goes to
 * CoroutineUtils.rethrowIfCancelled, is then logged, and is mapped through
 * handleTrailCamerasApolloException. Paged reads turn a connection's edges into a list paired with
 * a PageInfo that holds only forward-paging fields. getTrailCameras skips this wrapping, and the
 * last two methods read from and clear Apollo's normalized cache.
 */
package com.galrotra.hunt.trailcameras.graphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.apolloStore
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.exception.CacheMissException
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.core.measurement.bytes.GigaBytes
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState
import com.galrotra.hunt.trailcameras.handleTrailCamerasApolloException
import com.galrotra.supergraph.ArchiveTrailCameraMutation
import com.galrotra.supergraph.ArchiveTrailCameraPhotoMutation
import com.galrotra.supergraph.ChangeTrailCameraBatteriesMutation
import com.galrotra.supergraph.GetAllTrailCameraPhotosQuery
import com.galrotra.supergraph.GetTrailCameraPhotosQuery
import com.galrotra.supergraph.GetTrailCamerasQuery
import com.galrotra.supergraph.HardDeleteTrailCameraMutation
import com.galrotra.supergraph.OnboardTrailCameraMutation
import com.galrotra.supergraph.PlaceTrailCameraMutation
import com.galrotra.supergraph.ReplaceTrailCameraNotesMutation
import com.galrotra.supergraph.StoreTrailCameraMutation
import com.galrotra.supergraph.SwapTrailCameraSdCardMutation
import com.galrotra.supergraph.UnarchiveTrailCameraMutation
import com.galrotra.supergraph.UpdateTrailCameraMetadataMutation
import com.galrotra.supergraph.fragment.PageInfo
import com.galrotra.supergraph.fragment.TrailCameraModel
import com.galrotra.supergraph.fragment.TrailCameraModelImpl
import com.galrotra.supergraph.fragment.TrailCameraPhotoModel
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.TrailcamOrientationInput
import com.galrotra.supergraph.type.TrailcamPlacementInput
import com.galrotra.supergraph.type.TrailcamSdCardInput
import timber.log.Timber
import java.time.ZonedDateTime
import java.util.UUID

/**
 * Holds no state besides the injected client, so cache and network behavior depend entirely on how
 * that client was configured.
 */
class TrailCamerasGraphQLClient(private val apolloClient: ApolloClient) : TrailCamerasGraphQL {

    /**
     * The whole try is an expression body, so the method's result is the value of either the
     * success branch or the catch branch; on success it carries Unit, not data from the response.
     */
    override suspend fun archiveTrailCamera(id: String) = try {
        val query = ArchiveTrailCameraMutation(id)
        val response = apolloClient.mutation(query).executeV3()
        // A response can carry both data and errors; any error wins, and the data is ignored.
        if (response.hasErrors()) {
            // errors is nullable, so the safe call skips logging when it is null; each error is
            // logged on its own before the list is passed to asGraphQLError.
            response.errors?.forEach { Timber.e("archiveTrailCamera with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(Unit)
    } catch (e: Throwable) {
        // Runs before any logging or mapping, so a throwable it rethrows leaves the method without
        // being logged or turned into a response state.
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("archiveTrailCamera with error $e")
        // This extension's return value becomes the method's result on the failure path.
        e.handleTrailCamerasApolloException()
    }

    /**
     * Same flow as archiveTrailCamera, applied to a photo id.
     */
    override suspend fun archiveTrailCameraPhoto(id: String) = try {
        val query = ArchiveTrailCameraPhotoMutation(id)
        val response = apolloClient.mutation(query).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("archiveTrailCameraPhoto with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(Unit)
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("archiveTrailCameraPhoto with error $e")
        e.handleTrailCamerasApolloException()
    }

    override suspend fun changeTrailCameraBatteries(id: String, date: ZonedDateTime) = try {
        // The date is always wrapped as present, so the server gets an explicit value rather than
        // an omitted field.
        val query = ChangeTrailCameraBatteriesMutation(id, Optional.present(date))
        val response = apolloClient.mutation(query).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("changeTrailCameraBatteries with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(Unit)
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("changeTrailCameraBatteries with error $e")
        e.handleTrailCamerasApolloException()
    }

    /**
     * The caller builds the query, including any cursor, so paging is driven from outside and this
     * method maps only one page.
     */
    override suspend fun getAllTrailCameraPhotos(
        getAllTrailCameraPhotosQuery: GetAllTrailCameraPhotosQuery
    ) = try {
        // On success, null edges and edges whose node lacks the photo fragment are dropped, and a
        // missing connection gives an empty list; edges [A, null, B] become [A, B]. The PageInfo
        // always has hasPreviousPage false and startCursor null, and a missing pageInfo reads as
        // no next page with a null endCursor.
        val response = apolloClient.query(getAllTrailCameraPhotosQuery).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("getAllTrailCameraPhotos with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(
            response.data?.trailCameraPhotosConnection?.edges?.mapNotNull { edge ->
                edge?.node?.trailCameraPhotoModel
            }.orEmpty() to PageInfo(
                hasPreviousPage = false,
                hasNextPage = response.data?.trailCameraPhotosConnection?.pageInfo?.hasNextPage ?: false,
                startCursor = null,
                endCursor = response.data?.trailCameraPhotosConnection?.pageInfo?.endCursor
            )
        )
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("getAllTrailCameraPhotos with error $e")
        e.handleTrailCamerasApolloException()
    }

    /**
     * Reads photos nested under a single trailCamera rather than a top-level connection; if the
     * camera is missing from the data, the result is an empty list with hasNextPage false.
     */
    override suspend fun getTrailCameraPhotos(
        getTrailCameraPhotosQuery: GetTrailCameraPhotosQuery
    ) = try {
        val response = apolloClient.query(getTrailCameraPhotosQuery).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("getTrailCameraPhotos with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(
            response.data?.trailCamera?.photos?.edges?.mapNotNull { edge ->
                edge?.node?.trailCameraPhotoModel
            }.orEmpty() to PageInfo(
                hasPreviousPage = false,
                hasNextPage = response.data?.trailCamera?.photos?.pageInfo?.hasNextPage ?: false,
                startCursor = null,
                endCursor = response.data?.trailCamera?.photos?.pageInfo?.endCursor
            )
        )
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("getTrailCameraPhotos with error $e")
        e.handleTrailCamerasApolloException()
    }

    /**
     * Same flow as archiveTrailCamera, with HardDeleteTrailCameraMutation and a Unit payload.
     */
    override suspend fun hardDeleteTrailCamera(id: String) = try {
        val query = HardDeleteTrailCameraMutation(id)
        val response = apolloClient.mutation(query).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("hardDelete with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(Unit)
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("hardDeleteTrailCamera with error $e")
        e.handleTrailCamerasApolloException()
    }

    override suspend fun moveTrailCamera(
        id: String,
        location: ONXPoint,
        locationName: String?,
        orientation: CompassDirection?
    ) = try {
        // A new random id is made for the placement on every call, so calling again with the same
        // arguments sends a different placement id.
        val clientId = UUID.randomUUID().toString()
        // The name is wrapped with present even when locationName is null, so a null is sent
        // explicitly instead of being omitted; placedAt comes from the device clock when the
        // mutation is built, not from the caller.
        val query = PlaceTrailCameraMutation(
            trailCameraId = id,
            newPlacement = TrailcamPlacementInput(
                id = clientId,
                name = Optional.present(locationName),
                location = Optional.present(PointInput(location.latitude, location.longitude)),
                placedAt = Optional.present(ZonedDateTime.now()),
                orientation = orientation?.range?.let {
                    // When orientation is null, the whole orientation field is omitted through
                    // Optional.absent(); otherwise the range's first and last become watchStart
                    // and watchEnd.
                    Optional.present(
                        TrailcamOrientationInput(
                            watchStart = Optional.presentIfNotNull(it.first),
                            watchEnd = Optional.presentIfNotNull(it.last)
                        )
                    )
                } ?: Optional.absent()
            )
        )
        // Success yields Unit; the placement id generated above is not returned to the caller.
        val response = apolloClient.mutation(query).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("moveTrailCamera with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(Unit)
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("moveTrailCamera with error $e")
        e.handleTrailCamerasApolloException()
    }

    /**
     * Unlike most methods here, success carries the response's onboardCamera data, which can be
     * null when the response has no data even though it reported no errors.
     */
    override suspend fun onboardTrailCamera(onboardTrailCameraMutation: OnboardTrailCameraMutation) = try {
        val response = apolloClient.mutation(onboardTrailCameraMutation).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("onboardTrailCamera with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(response.data?.onboardCamera)
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("onboardTrailCamera with error $e")
        e.handleTrailCamerasApolloException()
    }

    /**
     * Takes a mutation the caller has already built and returns Unit on success.
     */
    override suspend fun replaceTrailCameraNotes(mutation: ReplaceTrailCameraNotesMutation) = try {
        val response = apolloClient.mutation(mutation).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("replaceTrailCameraNotes with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(Unit)
    } catch (error: Throwable) {
        CoroutineUtils.rethrowIfCancelled(error)
        Timber.e(error)
        Timber.e("replaceTrailCameraNotes with error $error")
        error.handleTrailCamerasApolloException()
    }

    /**
     * storedAt is always sent as present; success yields Unit.
     */
    override suspend fun storeTrailCamera(id: String, storedAt: ZonedDateTime) = try {
        val query = StoreTrailCameraMutation(id, Optional.present(storedAt))
        val response = apolloClient.mutation(query).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("storeTrailCamera with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(Unit)
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("storeTrailCameraPhoto with error $e")
        e.handleTrailCamerasApolloException()
    }

    override suspend fun swapTrailCameraSDCard(
        id: String,
        gbCapacity: GigaBytes,
        replacedAt: ZonedDateTime
    ) = try {
        // Capacity is sent in megabytes as an Int, converting gigabytes to bytes, then to
        // megabytes, then to Int.
        val megaBytes = gbCapacity.toBytes().toMegaBytes().toInt()
        // Both the card input and its two fields are wrapped as present, so every call sends a
        // replacement date and a capacity.
        val query = SwapTrailCameraSdCardMutation(id, Optional.present(
            TrailcamSdCardInput(
                replacedAt = Optional.present(replacedAt),
                capacity = Optional.present(megaBytes)
            )
        ))
        val response = apolloClient.mutation(query).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("swapTrailCameraSDCard with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(Unit)
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("swapTrailCameraSDCard with error $e")
        e.handleTrailCamerasApolloException()
    }

    /**
     * Same flow as archiveTrailCamera, with UnarchiveTrailCameraMutation.
     */
    override suspend fun unarchiveTrailCamera(id: String) = try {
        val query = UnarchiveTrailCameraMutation(id)
        val response = apolloClient.mutation(query).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("unarchiveTrailCamera with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(Unit)
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("unarchiveTrailCamera with error $e")
        e.handleTrailCamerasApolloException()
    }

    /**
     * Takes a mutation the caller has already built; success yields Unit and none of the response
     * data.
     */
    override suspend fun updateTrailCameraMetadata(updateMetaDataState: UpdateTrailCameraMetadataMutation) = try {
        val response = apolloClient.mutation(updateMetaDataState).executeV3()
        if (response.hasErrors()) {
            response.errors?.forEach { Timber.e("updateTrailCameraMetadata with error $it") }
            TrailCamerasResponseState.asGraphQLError(response.errors)
        } else TrailCamerasResponseState.asSuccess(Unit)
    } catch (e: Throwable) {
        CoroutineUtils.rethrowIfCancelled(e)
        Timber.e(e)
        Timber.e("updateTrailCameraMetadata with error $e")
        e.handleTrailCamerasApolloException()
    }

    /**
     * There is no try/catch and no hasErrors check, so exceptions from execution reach the caller.
     * A response with errors but no data yields an empty list with hasNextPage false rather than
     * an error state.
     */
    override suspend fun getTrailCameras(
        getTrailCamerasQuery: GetTrailCamerasQuery
    ) = apolloClient.query(getTrailCamerasQuery)
        .executeV3()
        .run {
            // Reads the current user's trailcams connection, dropping null edges and nodes without
            // the camera fragment; PageInfo is built as in the photo queries, with only
            // forward-paging fields.
            data?.me?.trailcamsConnection?.edges?.mapNotNull {
                it?.node?.trailCameraModel
            }.orEmpty() to PageInfo(
                hasPreviousPage = false,
                hasNextPage = this.data?.me?.trailcamsConnection?.pageInfo?.hasNextPage ?: false,
                startCursor = null,
                endCursor = this.data?.me?.trailcamsConnection?.pageInfo?.endCursor
            )
        }

    // Returns null when the camera is not in the normalized cache.
    override suspend fun getTrailCameraFromCache(id: String): TrailCameraModel? = try {
        // Reads straight from the normalized store with no network call; a hit needs a record
        // stored under the "Trailcam" typename and this id.
        apolloClient.apolloStore.readFragment(
            TrailCameraModelImpl(),
            CacheKey("Trailcam", id)
        )
    } catch (e: CacheMissException) {
        // Only a cache miss becomes null; any other exception from the read propagates to the
        // caller.
        null
    }

    /**
     * Removes every record from the store, so later getTrailCameraFromCache calls miss and return
     * null until queries fill the cache again.
     */
    override suspend fun clearApolloStore() = apolloClient.apolloStore.clearAll()
}
