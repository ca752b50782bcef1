/*
 * Filters amenities by tags; while StringsTags stays Absent, it is not sent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class AmenityFilter (
  val StringsTags: Optional<StringFilter?> = Optional.Absent
)
