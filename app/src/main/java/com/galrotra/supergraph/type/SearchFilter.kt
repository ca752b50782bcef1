package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/** Narrows a place search to an area and to the databases it may search. */
data class SearchFilter (
  val bounds: Optional<BoundsInput?> = Optional.Absent,
  val scope: Optional<SearchScopeFilter?> = Optional.Absent
)
