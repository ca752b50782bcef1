/*
 * Declares the SnowmobileRoute object type as implementing both the Route and Node interface
 * types.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

public class SnowmobileRoute {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "SnowmobileRoute").interfaces(listOf<InterfaceType>(Route.type, Node.type)).build()
  }
}
