package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Point

/**
 * A favourite snowmobile route as the favourites list shows it, with its rich place preview.
 */
data class SnowmobileRouteFavoriteModel(
  val id: String,
  val name: String?,
  val description: String?,
  val elevationGain: Double?,
  val elevationLoss: Double?,
  val elevationMax: Double?,
  val elevationMin: Double?,
  val elevationNetGain: Double?,
  val length: Double?,
  val location: Point?,
  val photos: List<Photo>,
  val richPlace: RichPlace?,
) : Fragment.Data {
  data class Photo(
    val url: String?,
    val id: String,
  )

  data class RichPlace(
    val __typename: String,
    val richContentPlacePreview: RichContentPlacePreview,
  )
}
