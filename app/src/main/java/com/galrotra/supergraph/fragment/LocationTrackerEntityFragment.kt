/*
 * Holds a type string and an id, either possibly null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class LocationTrackerEntityFragment(
  val type: String?,
  val id: String?
) : Fragment.Data
