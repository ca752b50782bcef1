/*
 * Names the supergraph's HikeRouteConnection object type for compiled field type references.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class HikeRouteConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "HikeRouteConnection").build()
  }
}
