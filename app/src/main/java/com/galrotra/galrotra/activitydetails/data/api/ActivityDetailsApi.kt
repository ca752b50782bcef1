/*
 * Declares the raw GraphQL fetches behind activity details, each returning the Apollo response
 * Flow for one query. Route details, attribution and nearby routes are looked up by a list of
 * identifiers, while map data and condition previews take a single id; ActivityDetailsApiGraphQL
 * implements it and ActivityDetailsRepositoryImpl unwraps the responses.
 */
package com.galrotra.galrotra.activitydetails.data.api

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.supergraph.ActivityDetailsAttributionQuery
import com.galrotra.supergraph.ActivityDetailsConditionPreviewQuery
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery
import com.galrotra.supergraph.BikeRouteDetailsByIdQuery
import com.galrotra.supergraph.BikeRouteMapDataQuery
import com.galrotra.supergraph.HikeRouteDetailsByIdQuery
import com.galrotra.supergraph.HikeRouteMapDataQuery
import kotlinx.coroutines.flow.Flow

internal interface ActivityDetailsApi {
    fun bikeRouteDetailsById(identifiers: List<String>): Flow<ApolloResponse<BikeRouteDetailsByIdQuery.Data>>
    fun hikeRouteDetailsById(identifiers: List<String>): Flow<ApolloResponse<HikeRouteDetailsByIdQuery.Data>>
    fun bikeRouteMapDataById(id: String): Flow<ApolloResponse<BikeRouteMapDataQuery.Data>>
    fun hikeRouteMapDataById(id: String): Flow<ApolloResponse<HikeRouteMapDataQuery.Data>>
    fun attributionById(identifiers: List<String>): Flow<ApolloResponse<ActivityDetailsAttributionQuery.Data>>
    fun conditionPreviewById(routeId: String): Flow<ApolloResponse<ActivityDetailsConditionPreviewQuery.Data>>
    /**
     * The activity type picks which route typename the nearby results are limited to, and the
     * identifiers select the route whose nearby routes are wanted.
     */
    fun nearbyRoutes(
        activityType: ActivityDetailsActivity,
        identifiers: List<String>,
    ): Flow<ApolloResponse<ActivityDetailsNearbyRoutesQuery.Data>>
}
