package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import java.time.ZonedDateTime

/**
 * An avalanche center's forecast: its danger rating, its name, where to read it and when it was issued.
 */
data class AvalancheForecastModel(
  val id: String,
  val dangerRating: Int?,
  val name: String?,
  val url: String?,
  val issuedAt: ZonedDateTime?,
) : Fragment.Data {

}
