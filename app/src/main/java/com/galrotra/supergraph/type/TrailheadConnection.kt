package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * A connection to a list of Trailheads
 */
class TrailheadConnection() {
  /**
   * The name must match the schema type exactly; no interfaces are declared for it.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("TrailheadConnection").build()
  }
}
