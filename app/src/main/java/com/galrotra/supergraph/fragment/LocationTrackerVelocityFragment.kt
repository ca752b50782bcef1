/*
 * Holds a speed and its accuracy, both nullable Double values.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class LocationTrackerVelocityFragment(
  val speed: Double?,
  val accuracy: Double?
) : Fragment.Data
