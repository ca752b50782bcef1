/*
 * Registers the AvalancheCenter GraphQL object type together with the three interfaces it
 * implements.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class AvalancheCenter {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "AvalancheCenter").interfaces(
        listOf(Node.type,
        Organization.type,
        Thing.type)).build()
  }
}
