package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * A filter on hike routes; the app names only its identifiers.
 */
class HikeRouteFilter(
  val identifiers: Optional<StringsFilter?> = Optional.Absent,
)
