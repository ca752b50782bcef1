/*
 * Declares the SnowRouteEdge object type descriptor that compiled selections refer to.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class SnowRouteEdge {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "SnowRouteEdge").build()
  }
}
