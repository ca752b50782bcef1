/*
 * Declares activity-details data access as Flows of ONXResult, each carrying one model already
 * pulled out of a GraphQL response instead of the raw response.
 */
package com.galrotra.galrotra.activitydetails.data.repo

import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import com.galrotra.common.result.ONXResult
import com.galrotra.galrotra.activitydetails.data.model.RichPlaceMapQueryDependencies
import com.galrotra.supergraph.ActivityDetailsAttributionQuery
import com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel
import com.galrotra.supergraph.fragment.BikeRouteDetailsModel
import com.galrotra.supergraph.fragment.HikeRouteDetailsModel
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import kotlinx.coroutines.flow.Flow

interface ActivityDetailsRepository {
    /**
     * Payload types are nullable because the implementation yields null when the response holds no
     * matching route or model.
     */
    fun bikeRouteDetailsById(identifiers: List<String>): Flow<ONXResult<BikeRouteDetailsModel?>>
    fun hikeRouteDetailsById(identifiers: List<String>): Flow<ONXResult<HikeRouteDetailsModel?>>
    /**
     * Bike and hike map data share one result type, RichPlaceMapQueryDependencies, so callers
     * handle both alike.
     */
    fun bikeRouteMapDataById(id: String): Flow<ONXResult<RichPlaceMapQueryDependencies?>>
    fun hikeRouteMapDataById(id: String): Flow<ONXResult<RichPlaceMapQueryDependencies?>>
    fun attributionById(identifiers: List<String>): Flow<ONXResult<ActivityDetailsAttributionQuery.Node?>>
    fun conditionPreviewById(routeId: String): Flow<ONXResult<ActivityDetailsConditionPreviewModel?>>
    fun nearbyRoutes(
        activityType: ActivityDetailsActivity,
        identifiers: List<String>,
    ): Flow<ONXResult<List<RouteDetailsPreviewModel>?>>
}
