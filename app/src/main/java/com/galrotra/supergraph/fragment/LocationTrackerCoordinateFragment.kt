/*
 * Holds a coordinate's lat, long, elevation and accuracy values, each nullable.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class LocationTrackerCoordinateFragment(
  val lat: Double?,
  val long: Double?,
  val elevation: Double?,
  val accuracy: Double?
) : Fragment.Data
