package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A report's author as reports name them.
 */
data class ReporterModel(
  val name: String?,
) : Fragment.Data {
}
