/*
 * Turns the trailhead API response flows into ONXResult flows and keeps per-trailhead route lists
 * in three in-memory maps. A details fetch fills all three maps from one response, so later route
 * calls for that trailhead answer from memory. A route fetch fills only its own map. Mapping runs
 * on the injected IO dispatcher, and nothing here removes entries, so they stay for the life of
 * the instance.
 */
package com.galrotra.backcountry.trailhead.data.repo

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.backcountry.common.data.util.mapAndLogErrors
import com.galrotra.backcountry.trailhead.data.api.TrailheadApi
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.ConcurrentHashMap

class TrailheadRepositoryImpl(
    private val trailheadApi: TrailheadApi,
    private val ioDispatcher: CoroutineDispatcher
) : TrailheadRepository {

    /**
     * Keyed by the trailhead id returned in the response, not the id passed in. The maps are
     * concurrent because writes happen inside flows on the IO dispatcher while reads happen on the
     * calling thread.
     */
    private val trailheadBikeRoutes = ConcurrentHashMap<String, List<RouteDetailsPreviewModel>>()
    private val trailheadHikeRoutes = ConcurrentHashMap<String, List<RouteDetailsPreviewModel>>()
    private val trailheadSkiRoutes = ConcurrentHashMap<String, List<SkiTourRoutePreviewModel>>()

    override fun getTrailheadDetails(id: String): Flow<ONXResult<TrailheadDetailsQueryByIdQuery.Trailhead?>> {
        return mapToONXResult(trailheadApi.getTrailheadDetails(id))
    }

    override fun getTrailheadDetails(identifiers: List<String>): Flow<ONXResult<TrailheadDetailsQueryByIdQuery.Trailhead?>> {
        return mapToONXResult(trailheadApi.getTrailheadDetails(identifiers))
    }

    override fun getTrailheadBikeRoutes(id: String): Flow<ONXResult<List<RouteDetailsPreviewModel>?>> {
        // The cache is checked when the method is called, not when the flow is collected. A flow
        // obtained before a details fetch completes still goes to the network.
        val cached = trailheadBikeRoutes[id]
        // An empty list also counts as a hit, because a trailhead with no bike routes is stored as
        // emptyList. Only an absent key triggers a request.
        if (cached != null) return flowOf(Success(cached))
        return trailheadApi.getTrailheadBikeRoutes(id).mapAndLogErrors("Error fetching trailhead bike routes") {
            // The lambda reads trailheads from the response data. Only the first trailhead is
            // used, and any others are ignored.
            trailheads.firstOrNull()?.let { trailhead ->
                val bikeRoutes = trailhead.bikeRoutes?.map { routeDetails ->
                    routeDetails.routeDetailsPreviewModel
                } ?: emptyList()
                trailheadBikeRoutes[trailhead.id] = bikeRoutes
                return@mapAndLogErrors bikeRoutes
            }
            // When the response has no trailhead, the payload is null and nothing is cached, so
            // the next call fetches again.
            return@mapAndLogErrors null
        }.flowOn(ioDispatcher)
    }

    override fun getTrailheadHikeRoutes(id: String): Flow<ONXResult<List<RouteDetailsPreviewModel>?>> {
        // Same cache-then-fetch steps as the bike routes, using the hike map.
        val cached = trailheadHikeRoutes[id]
        if (cached != null) return flowOf(Success(cached))
        return trailheadApi.getTrailheadHikeRoutes(id).mapAndLogErrors("Error fetching trailhead hike routes") {
            trailheads.firstOrNull()?.let { trailhead ->
                val hikeRoutes = trailhead.hikeRoutes?.map { routeDetails ->
                    routeDetails.routeDetailsPreviewModel
                } ?: emptyList()
                trailheadHikeRoutes[trailhead.id] = hikeRoutes
                return@mapAndLogErrors hikeRoutes
            }
            return@mapAndLogErrors null
        }.flowOn(ioDispatcher)
    }

    override fun getTrailheadSkiRoutes(id: String): Flow<ONXResult<List<SkiTourRoutePreviewModel>?>> {
        val cached = trailheadSkiRoutes[id]
        if (cached != null) return flowOf(Success(cached))
        return trailheadApi.getTrailheadSkiRoutes(id).mapAndLogErrors("Error fetching trailhead ski routes") {
            trailheads.firstOrNull()?.let { trailhead ->
                val skiRoutes = trailhead.snowRoutes?.map { routeDetails ->
                    routeDetails.skiTourRoutePreviewModel
                } ?: emptyList()
                trailheadSkiRoutes[trailhead.id] = skiRoutes
                return@mapAndLogErrors skiRoutes
            }
            return@mapAndLogErrors null
        }.flowOn(ioDispatcher)
    }

    // Also caches the trailhead's bike, hike and ski routes from the details response.
    private fun mapToONXResult(flow: Flow<ApolloResponse<TrailheadDetailsQueryByIdQuery.Data>>): Flow<ONXResult<TrailheadDetailsQueryByIdQuery.Trailhead?>> {
        // With a list of identifiers the result is still only the first trailhead returned. For
        // example, asking for three ids yields one trailhead and caches routes for it alone.
        return flow.mapAndLogErrors("Error fetching trailhead details") {
            // The routes are cached before the trailhead is emitted, so a route call made after
            // this value arrives finds the maps filled.
            trailheads.firstOrNull()?.let { trailhead ->
                trailheadBikeRoutes[trailhead.id] = trailhead.bikeRoutes?.map { routeDetails ->
                    routeDetails.routeDetailsPreviewModel
                } ?: emptyList()
                trailheadHikeRoutes[trailhead.id] = trailhead.hikeRoutes?.map { routeDetails ->
                    routeDetails.routeDetailsPreviewModel
                } ?: emptyList()
                trailheadSkiRoutes[trailhead.id] = trailhead.snowRoutes?.map { routeDetails ->
                    routeDetails.skiTourRoutePreviewModel
                } ?: emptyList()
                return@mapAndLogErrors trailhead
            }
            return@mapAndLogErrors null
        }.flowOn(ioDispatcher)
    }
}
