/*
 * Declares the root Subscription type, plus the definition of the input argument that its
 * locationTrackerSubscribeToSession field takes.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Subscription {
  public companion object {
    public val __locationTrackerSubscribeToSession_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    public val type: ObjectType = ObjectType.Builder(name = "Subscription").build()
  }
}
