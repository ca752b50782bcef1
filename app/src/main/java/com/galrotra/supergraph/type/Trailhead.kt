/*
 * Describes the GraphQL object type Trailhead and holds argument definitions for its route,
 * amenity, nearby photo and photo fields. Each definition is built once, from just an argument
 * name, when the class loads. Several definitions share the name filter or limit and differ only
 * by property name. The type value ties Trailhead to five interfaces by reading their own type
 * values. Only the routes filter definition can be reached from outside the companion.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * A Trailhead, expressed in the format offered by the API
 */
class Trailhead() {
  companion object {
    private val __bikeRoutes_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __hikeRoutes_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __snowRoutes_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    /**
     * amenitiesAbsent and amenities take only a limit, while their connection forms below add
     * filter and after.
     */
    private val __amenitiesAbsent_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __amenitiesAbsentConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __amenitiesAbsentConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __amenitiesAbsentConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    private val __amenities_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __amenitiesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __amenitiesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __amenitiesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    private val __near_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    /**
     * nearbyPhotos takes a filter but no limit, the reverse of photos below.
     */
    private val __nearbyPhotos_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __nearbyPhotosConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __nearbyPhotosConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __nearbyPhotosConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    private val __photos_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    /**
     * routes, like the bike, hike and snow route lists above, takes only a filter.
     */
    private val __routes_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __routesConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("filter").build()

    private val __routesConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("limit").build()

    private val __routesConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    /**
     * Reading each interface's type here makes those companions initialize before this value is
     * built. The list states which abstract types a Trailhead satisfies.
     */
    val type: ObjectType = ObjectType.Builder("Trailhead").
        interfaces(listOf(
        ActionableObject.type,
        LocalPlace.type,
        Node.type,
        Place.type,
        Thing.type)).build()

    /**
     * Returns the same instance on every call.
     */
    fun get__routes_filter(): CompiledArgumentDefinition = __routes_filter
  }
}
