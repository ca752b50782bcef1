/*
 * Turns each ActivityDetailsApi response Flow into a Flow of ONXResult holding just the model a
 * caller needs. Every method follows one path: call the API, pass the responses through
 * mapAndLogErrors with a message naming the fetch and a lambda that runs with the response data as
 * receiver, then apply flowOn(ioDispatcher). Where a query can match several routes only the first
 * is used, and gaps in the response make the lambda return null.
 */
package com.galrotra.galrotra.activitydetails.data.repo

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.backcountry.common.data.util.mapAndLogErrors
import com.galrotra.backcountry.common.util.parseRichPlaceIdFromIdentifiers
import com.galrotra.common.geometry.toONXPoint
import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.activitydetails.data.api.ActivityDetailsApi
import com.galrotra.galrotra.activitydetails.data.model.RichPlaceMapQueryDependencies
import com.galrotra.supergraph.ActivityDetailsAttributionQuery
import com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel
import com.galrotra.supergraph.fragment.BikeRouteDetailsModel
import com.galrotra.supergraph.fragment.HikeRouteDetailsModel
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * flowOn(ioDispatcher) moves the API call and the mapping lambdas onto this dispatcher, while
 * collection stays in the collector's own context.
 */
internal class ActivityDetailsRepositoryImpl(
    private val activityDetailsApi: ActivityDetailsApi,
    private val ioDispatcher: CoroutineDispatcher,
) : ActivityDetailsRepository {
    override fun bikeRouteDetailsById(identifiers: List<String>): Flow<ONXResult<BikeRouteDetailsModel?>> {
        return activityDetailsApi
            .bikeRouteDetailsById(identifiers = identifiers)
            .mapAndLogErrors(errorMessage = "Error fetching bike route details") {
                // Only the first matched route is returned; if the identifiers match more than
                // one, the rest are dropped, and an empty list gives null.
                bikeRoutes.firstOrNull()?.bikeRouteDetailsModel
            }
            .flowOn(ioDispatcher)
    }

    override fun hikeRouteDetailsById(identifiers: List<String>): Flow<ONXResult<HikeRouteDetailsModel?>> {
        return activityDetailsApi
            .hikeRouteDetailsById(identifiers = identifiers)
            .mapAndLogErrors(errorMessage = "Error fetching hike route details") {
                hikeRoutes.firstOrNull()?.hikeRouteDetailsModel
            }
            .flowOn(ioDispatcher)
    }

    override fun bikeRouteMapDataById(id: String): Flow<ONXResult<RichPlaceMapQueryDependencies?>> {
        return activityDetailsApi
            .bikeRouteMapDataById(id = id)
            .mapAndLogErrors(errorMessage = "Error fetching bike route map data") {
                // A route without a location, or whose location toONXPoint does not convert,
                // yields null even when it has identifiers.
                bikeRoutesConnection?.edges?.firstOrNull()?.node?.let { node ->
                    val rawLocation = node.location
                    val location = rawLocation?.toONXPoint()

                    if (location != null) {
                        // Missing identifiers become an empty list, which is both stored and given
                        // to parseRichPlaceIdFromIdentifiers to derive the rich place id.
                        val identifiers = node.identifiers.orEmpty()
                        RichPlaceMapQueryDependencies(
                            richPlaceId = parseRichPlaceIdFromIdentifiers(identifiers),
                            identifiers = identifiers,
                            location = location,
                        )
                    } else {
                        null
                    }
                }
            }
            .flowOn(ioDispatcher)
    }

    override fun hikeRouteMapDataById(id: String): Flow<ONXResult<RichPlaceMapQueryDependencies?>> {
        return activityDetailsApi
            .hikeRouteMapDataById(id = id)
            .mapAndLogErrors(errorMessage = "Error fetching hike route map data") {
                // Mirrors the bike map-data mapping, reading from hikeRoutesConnection instead.
                hikeRoutesConnection?.edges?.firstOrNull()?.node?.let { node ->
                    val rawLocation = node.location
                    val location = rawLocation?.toONXPoint()

                    if (location != null) {
                        val identifiers = node.identifiers.orEmpty()
                        RichPlaceMapQueryDependencies(
                            richPlaceId = parseRichPlaceIdFromIdentifiers(identifiers),
                            identifiers = identifiers,
                            location = location,
                        )
                    } else {
                        null
                    }
                }
            }
            .flowOn(ioDispatcher)
    }

    override fun attributionById(identifiers: List<String>): Flow<ONXResult<ActivityDetailsAttributionQuery.Node?>> {
        return activityDetailsApi
            .attributionById(identifiers = identifiers)
            .mapAndLogErrors(errorMessage = "Error fetching route attribution") {
                // Attribution is the whole first node, returned as is; no edges or no node gives
                // null.
                routesConnection?.edges?.firstOrNull()?.node
            }
            .flowOn(ioDispatcher)
    }

    override fun conditionPreviewById(routeId: String): Flow<ONXResult<ActivityDetailsConditionPreviewModel?>> {
        return activityDetailsApi
            .conditionPreviewById(routeId = routeId)
            .mapAndLogErrors(errorMessage = "Error fetching route condition preview") {
                // The condition preview fragment sits directly on the connection, so no edge or
                // node lookup is needed here.
                backcountryTrailReportsConnection?.activityDetailsConditionPreviewModel
            }
            .flowOn(ioDispatcher)
    }

    override fun nearbyRoutes(
        activityType: ActivityDetailsActivity,
        identifiers: List<String>,
    ): Flow<ONXResult<List<RouteDetailsPreviewModel>?>> {
        return activityDetailsApi
            .nearbyRoutes(
                activityType = activityType,
                identifiers = identifiers,
            )
            .mapAndLogErrors(errorMessage = "Error fetching nearby route previews") {
                // Nearby routes hang off the first route matching the identifiers. Edges whose
                // node is null are skipped, so three edges with one null node give a list of two;
                // a missing connection or edges list gives null rather than an empty list.
                routesConnection
                    ?.edges
                    ?.firstOrNull()
                    ?.node
                    ?.nearbyRoutesConnection
                    ?.edges
                    ?.mapNotNull { edge -> edge.node?.routeDetailsPreviewModel }
            }
            .flowOn(ioDispatcher)
    }
}
