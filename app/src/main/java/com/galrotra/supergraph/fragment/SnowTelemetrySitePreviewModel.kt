package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import java.time.ZonedDateTime

/**
 * A snow telemetry site as a snow region's preview shows it: its name, the snow depth and the
 * accumulation it last measured (metres), and when.
 */
data class SnowTelemetrySitePreviewModel(
  val id: String,
  val name: String?,
  val snowDepth: Double?,
  val lastObservationAt: ZonedDateTime?,
  val snowAccumulation: SnowAccumulation,
) : Fragment.Data {
  data class SnowAccumulation(
    val value: Double?,
  )
}
