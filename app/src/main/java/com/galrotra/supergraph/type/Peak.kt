/*
 * Declares the GraphQL object type Peak together with the five interfaces it implements. It also
 * defines arguments named filter, limit and after for its nearby-photo and nearby-route fields.
 * All of these live in the companion object and are built once, on its first access.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

/**
 * GraphQL object type `Peak`, with its field arguments and implemented interfaces.
 */
class Peak {
  companion object {
    /**
     * Each argument definition is built from its name alone. The property prefix tells which field
     * it belongs to, so three separate definitions share the name filter.
     */
    private val __nearbyPhotos_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name="filter").build()

    private val __nearbyPhotos_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name="limit").build()

    private val __nearbyRoutes_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name="filter").build()

    private val __nearbyRoutesConnection_filter: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name="filter").build()

    private val __nearbyRoutesConnection_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name="limit").build()

    /**
     * after is defined only for the connection variant, next to that variant's own filter and
     * limit.
     */
    private val __nearbyRoutesConnection_after: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name="after").build()

    /**
     * The type definition resource for this GraphQL type
     */
    val type: ObjectType = ObjectType.Builder("Peak")
  .interfaces(listOf<InterfaceType>(ElevatedPlace.type,
      Landform.type,
      Node.type,
      Place.type,
      Thing.type)
  ).build()
  }
}
