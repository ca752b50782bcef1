/*
 * Describes the GraphQL interface Waterbody and holds argument definitions for its fish, amenity,
 * water access site and fishing area fields. Every definition is a private companion value built
 * once from an argument name. The type value records only the interface name and gives no parent
 * interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

/**
 * A waterbody of any type, like a lake, river, ocean
 */
class Waterbody() {
  /**
   * Values initialize in declaration order when the class is first used. Each is a separate
   * instance, even where argument names repeat.
   */
  companion object {
    /**
     * The four fish lists, fishTypes, trophyFish, keeperFish and abundantFish, take only a limit.
     */
    private val __fishTypes_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __trophyFish_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __keeperFish_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __abundantFish_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    /**
     * fishTypesConnection adds filter and after to limit. Amenities, water access sites and
     * fishing areas follow the same split between a plain form and a connection form.
     */
    private val __fishTypesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __fishTypesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __fishTypesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    private val __amenities_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __amenitiesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __amenitiesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __amenitiesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    private val __waterAccessSites_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __waterAccessSitesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __waterAccessSitesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __waterAccessSitesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    private val __fishingAreas_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __fishingAreasConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __fishingAreasConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __fishingAreasConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    /**
     * InterfaceType marks Waterbody as an abstract type that object types can list among their
     * interfaces, as Trailhead and Waterfall do with others.
     */
    val type: InterfaceType = InterfaceType.Builder("Waterbody").build()
  }
}
