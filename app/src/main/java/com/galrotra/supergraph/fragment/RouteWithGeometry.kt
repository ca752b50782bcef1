package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Geometry

/** A place's route with its name and line geometry (a LineString or MultiLineString). */
data class RouteWithGeometry(
  val route: Route?,
) : Fragment.Data {
  data class Route(
    val __typename: String,
    val id: String,
    val name: String?,
    val geometry: Geometry?,
  )
}
