package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import java.time.ZonedDateTime

/**
 * An avalanche forecast (the `avalancheForecast` fragment): its danger, advice, issuing center and dates.
 */
data class AvalancheForecast(
  val dangerRating: Int?,
  val dangerDescription: String?,
  val id: String,
  val description: String?,
  val name: String?,
  val travelAdvice: String?,
  val issuedAt: ZonedDateTime?,
  val expiresAt: ZonedDateTime?,
  val center: Center?,
  val url: String?,
  val __typename: String,
) : Fragment.Data {
  data class Center(
    val name: String?,
  )
}
