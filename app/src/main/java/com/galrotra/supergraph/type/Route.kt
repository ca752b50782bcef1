/*
 * Describes the Route interface type, plus the limit argument definition of its photos field that
 * compiled selections refer to by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

public class Route {
  public companion object {
    public val __photos_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    public val type: InterfaceType = InterfaceType.Builder(name = "Route").build()
  }
}
