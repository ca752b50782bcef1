package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/** Which of the search service's databases a search takes its places from. */
data class SearchScopeFilter (
  val databases: Optional<StringFilter?> = Optional.Absent
)
