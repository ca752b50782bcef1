/*
 * Filters peaks through a single optional id; Absent leaves it unset.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class PeakFilter (
  val id: Optional<String?> = Optional.Absent
)
