/*
 * Names the HikeRoute object type, which declares the Route and Node interfaces; trailhead
 * selections reference it.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

public class HikeRoute {
  public companion object {
    /**
     * Definition of the after argument on commentsConnection, which compiled field arguments build
     * on.
     */
    public val __commentsConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "after").build()

    public val type: ObjectType = ObjectType.Builder(name = "HikeRoute").interfaces(listOf<InterfaceType>(Route.type, Node.type)).build()
  }
}
