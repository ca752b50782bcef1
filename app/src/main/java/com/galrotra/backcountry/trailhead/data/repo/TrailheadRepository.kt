/*
 * Defines the trailhead data offered to callers: details and per-activity route previews. Each is
 * wrapped in ONXResult and delivered as a flow.
 */
package com.galrotra.backcountry.trailhead.data.repo

import com.galrotra.common.result.ONXResult
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import kotlinx.coroutines.flow.Flow

interface TrailheadRepository {
    /**
     * A null payload inside a successful result means the response held no trailhead.
     */
    fun getTrailheadDetails(id: String): Flow<ONXResult<TrailheadDetailsQueryByIdQuery.Trailhead?>>
    fun getTrailheadDetails(identifiers: List<String>): Flow<ONXResult<TrailheadDetailsQueryByIdQuery.Trailhead?>>
    fun getTrailheadBikeRoutes(id: String): Flow<ONXResult<List<RouteDetailsPreviewModel>?>>
    fun getTrailheadHikeRoutes(id: String): Flow<ONXResult<List<RouteDetailsPreviewModel>?>>
    fun getTrailheadSkiRoutes(id: String): Flow<ONXResult<List<SkiTourRoutePreviewModel>?>>
}
