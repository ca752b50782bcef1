/*
 * Holds an orientation reading: a required rotation and an optional accuracy.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class LocationTrackerOrientationFragment(
  val rotation: Double,
  val accuracy: Double?
) : Fragment.Data
