package com.galrotra.galrotra.spot.data.repo

import com.galrotra.backcountry.common.data.util.mapAndLogErrors
import com.galrotra.backcountry.common.util.getRouteTypename
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import com.galrotra.core.map.domain.TileCoordinates
import com.galrotra.core.map.domain.TileUtils
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.map.MapMode
import com.galrotra.galrotra.spot.data.api.SpotApi
import com.galrotra.supergraph.TrailheadsLightweightQuery
import com.galrotra.supergraph.TrailheadsQuery
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Repository for accessing and managing spot data.
 * Provides methods to fetch, filter, and cache spots based on various criteria
 * such as identifiers, location, and map modes.
 *
 * This repository handles data fetching from the API, parsing responses,
 * and providing flows of spot data to consumers. It is responsible for:
 * - Making API calls for both detailed and lightweight spot data
 * - Parsing and validating API responses
 * - Handling error cases and providing fallback values
 * - Making spot data available as [SharedFlow]
 */
internal class SpotRepositoryImpl(
    private val spotApi: SpotApi,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : SpotRepository {

    /**
     * Replay keeps the last six emitted lists, each one page or one cached tile rather than the
     * full set, so a late subscriber gets only recent batches.
     */
    private val _spotsToRender = MutableSharedFlow<List<TrailheadsLightweightQuery.Node>>(replay = 6)
    override val spotsToRender = _spotsToRender.asSharedFlow()
    private val nearbyTrailheadsCache = ConcurrentHashMap<TileCoordinates, List<TrailheadsLightweightQuery.Node>>()
    private val nearbyQueryJobs = ConcurrentHashMap<TileCoordinates, Job>()

    /**
     * Fetches spots within a given bounding box.
     * This function first retrieves tile coordinates for the bounding box and then fetches spots for each tile.
     * It caches results and avoids refetching if a fetch job is already in progress for a tile.
     *
     * @param bBox The [ONXEnvelope] representing the bounding box for which to fetch spots.
     */
    override suspend fun fetchSpotsForBoundingBox(bBox: ONXEnvelope) {
        val tilesToQuery = withContext(defaultDispatcher) {
            TileUtils.getTilesForBoundingBox(bBox, 10)
        }
        withContext(ioDispatcher) {
            supervisorScope {
                tilesToQuery.forEach { coordinates ->
                    if (nearbyQueryJobs[coordinates]?.isActive == true) {
                        return@forEach
                    }

                    // Launched inside supervisorScope, so one tile's failure does not cancel the
                    // other tiles. The function returns only after every launched tile job
                    // completes.
                    nearbyQueryJobs[coordinates] = launch {
                        // A cached tile is re-emitted as one list and makes no network call.
                        nearbyTrailheadsCache[coordinates]?.let { cachedSpots ->
                            _spotsToRender.emit(cachedSpots)
                        } ?: run {
                            val trailheadList = mutableListOf<TrailheadsLightweightQuery.Node>()
                            var cursor: String? = null
                            var hasMoreData = false
                            var pageFailed = false
                            do {
                                spotApi.getSpotsWithinTile(
                                    tileCoordinates = coordinates,
                                    cursor = cursor,
                                ).mapNotNull { response ->
                                    response.apply {
                                        // cursor and hasMoreData are set as a side effect while
                                        // mapping. Only the first response of each page flow is
                                        // used, because of firstOrNull below.
                                        exception?.run {
                                            pageFailed = true
                                            Log.e(message = "Error fetching spot data", throwable = this)
                                        }
                                        errors?.forEach { Log.e(message = "Error fetching spot data: ${it.message}") }
                                        val pageInfo = data?.trailheadsConnection?.pageInfo
                                        cursor = pageInfo?.endCursor
                                        // A missing pageInfo ends paging.
                                        hasMoreData = pageInfo?.hasNextPage ?: false
                                    }.data?.trailheadsConnection?.edges
                                        ?.mapNotNull { it?.node }
                                        ?.distinctBy { it.id }
                                }.catch { e ->
                                    Log.e(message = "Error fetching spot data", throwable = e)
                                    pageFailed = true
                                    // A failed page becomes an empty list instead of ending the
                                    // tile job.
                                    emit(emptyList())
                                }.flowOn(ioDispatcher)
                                    .firstOrNull()
                                    .orEmpty()
                                    .run {
                                        // Each page is emitted as soon as it arrives, so rendering
                                        // does not wait for all pages. It is also collected for
                                        // the cache.
                                        trailheadList.addAll(this)
                                        _spotsToRender.emit(this)
                                    }
                            } while (hasMoreData)
                            // The cache is written only after the last page, so a tile is cached
                            // once, whole. toList stores a copy, so later changes to trailheadList
                            // do not reach the cache.
                            if (!pageFailed) {
                                nearbyTrailheadsCache[coordinates] = trailheadList.toList() // Cache the fetched data
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches detailed information for a spot by its graph ID and optionally filters the result by map mode.
     * Returns a [Flow] of [TrailheadsQuery.Trailhead?] that emits the spot data when available, or null if not found or an error occurs.
     *
     * @param graphId The unique graph identifier of the spot to fetch
     * @param mapModeRestriction Optional [MapMode] to filter the results by route type. If specified,
     *                         the returned [TrailheadsQuery.Trailhead] will only include routes of that type.
     * @return A [Flow] emitting the fetched [TrailheadsQuery.Trailhead] or null if not found or an error occurs
     * @see SpotApi.getSpotById
     */
    override fun getSpotById(graphId: String, mapModeRestriction: MapMode?): Flow<TrailheadsQuery.Trailhead?> {
        // A null map mode passes a null type name.
        val trailheadTypeName = mapModeRestriction?.getRouteTypename()
        return spotApi.getSpotById(graphId = graphId, routeTypename = trailheadTypeName)
            .mapAndLogErrors(errorMessage = "Error fetching spot data") {
                trailheads.firstOrNull()
            }.map {
                // Loading and Failure both map to null, so a consumer cannot tell a pending or
                // failed request from a missing spot.
                when (it) {
                    is Failure, is Loading -> null
                    is Success -> it.value
                }
            }
            .flowOn(ioDispatcher)
    }

    /**
     * Fetches spot data by a list of identifiers.
     * This function returns a [Flow] that emits the first [TrailheadsLightweightQuery.Node] found
     * matching the provided identifiers, or null if no such spot is found or an error occurs.
     *
     * @param identifiers A list of strings representing the spot identifiers to query.
     * @return A [Flow] emitting the fetched [TrailheadsLightweightQuery.Node] or null.
     * @see SpotApi.getSpotByIdentifiers
     */
    override fun getSpotByIdentifiers(identifiers: List<String>): Flow<TrailheadsLightweightQuery.Node?> =
        spotApi.getSpotByIdentifiers(identifiers = identifiers)
            .mapAndLogErrors(errorMessage = "Error fetching spot data") {
                // Only the first edge is used. Null or empty edges give null.
                trailheadsConnection?.edges?.firstOrNull()?.node
            }.map {
                when (it) {
                    is Failure, is Loading -> null
                    is Success -> it.value
                }
            }
            .flowOn(ioDispatcher)

}
