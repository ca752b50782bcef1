/*
 * Holds a single nullable consistencyToken string read from a response.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class LocationTrackerResponseContextFragment(
  val consistencyToken: String?
) : Fragment.Data
