/*
 * Carries an optional id to filter waterfalls by.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class WaterfallFilter (
  val id: Optional<String?> = Optional.Absent
)
