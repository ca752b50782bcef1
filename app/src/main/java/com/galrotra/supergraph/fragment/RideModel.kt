package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.OffroadTrailWidthClass
import com.galrotra.supergraph.type.OffroadVehicleLegalClass

/**
 * A vehicle of the user's garage: its name, make, model and year, its legal class and the trail
 * widths it fits, its surfaces, description and photos.
 */
data class RideModel(
  val id: String,
  val nickname: String?,
  val make: String?,
  val model: String?,
  val year: Int?,
  val description: String?,
  val offroadVehicleLegalClass: OffroadVehicleLegalClass?,
  val offroadTrailWidthClasses: List<OffroadTrailWidthClass?>,
  val surfaceTypes: List<String?>?,
  val photos: List<Photo?>?,
) : Fragment.Data {
  data class Photo(
    val id: String,
    val url: String?,
    val order: Int?,
  )
}
