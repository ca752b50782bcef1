package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Point

/**
 * A favourite bike route as the favourites list and discover show it, with its rich place preview.
 */
data class BikeRouteFavoriteModel(
  val id: String,
  val name: String?,
  val location: Point?,
  val richPlace: RichPlace?,
) : Fragment.Data {
  data class RichPlace(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  )
}
