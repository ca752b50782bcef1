/*
 * Names the TrailheadEdge GraphQL object type, giving it no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * An Trailheads Edge
 */
class TrailheadEdge() {
  companion object {
    val type: ObjectType = ObjectType.Builder("TrailheadEdge").build()
  }
}
