/*
 * Describes the GraphQL object type Waterfall with argument definitions for its nearby photo and
 * route fields. It links the type to five interfaces, and of these it shares Node, Place and Thing
 * with Trailhead.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * A waterfall.
 */
class Waterfall() {
  companion object {
    /**
     * nearbyPhotos takes only a filter, while nearbyRoutes has a plain form with a filter and a
     * connection form with filter, limit and after.
     */
    private val __nearbyPhotos_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __nearbyRoutes_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __nearbyRoutesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __nearbyRoutesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __nearbyRoutesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    val type: ObjectType = ObjectType.Builder("Waterfall").
        interfaces(listOf(
        ElevatedPlace.type,
        Landform.type,
        Node.type,
        Place.type,
        Thing.type)).build()
  }
}
