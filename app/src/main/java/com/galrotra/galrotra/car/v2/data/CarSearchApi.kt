package com.galrotra.galrotra.car.v2.data

import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.supergraph.RouteGeometryByCategoryQuery
import com.galrotra.supergraph.SearchQuery
import com.galrotra.supergraph.fragment.RouteWithGeometry

/** The car's searches on the supergraph: places by text in a box, and the trails of an area. */
interface CarSearchApi {
    suspend fun search(searchText: String, bbox: ONXBoundingBox): SearchQuery.SearchConnection?
    suspend fun searchNearbyRoutes(query: RouteGeometryByCategoryQuery): List<RouteWithGeometry>
}
