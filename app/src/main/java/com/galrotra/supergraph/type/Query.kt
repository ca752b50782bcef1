/*
 * Lists the argument definitions used by the root Query fields, then the Query type descriptor.
 * Each property is named __field_arg and built only from the argument's schema name, so the same
 * name, such as filter or limit, appears as separate objects for different fields. Paged fields
 * differ in how they ask for a page size: some take limit and others first, as traced below.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Query {
  public companion object {
    /**
     * The three weather fields, hourlyForecast, dailyForecast and hourlyHistory, each take a
     * single location argument.
     */
    public val __hourlyForecast_location: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "location").build()

    public val __dailyForecast_location: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "location").build()

    public val __hourlyHistory_location: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "location").build()

    /**
     * routesConnection takes identifiers and no paging arguments of its own.
     */
    public val __routesConnection_identifiers: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "identifiers").build()

    /**
     * peaks, waterfalls, offroadRoutes, snowRoutes and trailheads pair filter with limit, while
     * hikeRoutes takes filter alone.
     */
    public val __peaks_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __peaks_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    public val __waterfalls_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __waterfalls_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    /**
     * subscriptionOfferings takes only a filter.
     */
    public val __subscriptionOfferings_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    /**
     * place fetches one item by id; trailCamera below also takes a single id.
     */
    public val __place_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "id").build()

    /**
     * places takes four arguments, filter, sort, after and limit, so it pages with after but sizes
     * pages by limit.
     */
    public val __places_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __places_sort: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "sort").build()

    public val __places_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "after").build()

    public val __places_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    public val __hikeRoutes_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __offroadRoutes_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __offroadRoutes_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    public val __snowRoutes_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __snowRoutes_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    /**
     * favoriteConnection sizes its page with first rather than limit and sorts with sortBy rather
     * than sort; each spelling must match the schema exactly.
     */
    public val __favoriteConnection_first: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "first").build()

    public val __favoriteConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "after").build()

    public val __favoriteConnection_sortBy: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "sortBy").build()

    public val __favoriteConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __trailCamera_id: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "id").build()

    /**
     * trailCameraPhotosConnection takes the same four kinds of argument as favoriteConnection, but
     * its sort argument is spelled sort.
     */
    public val __trailCameraPhotosConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "after").build()

    public val __trailCameraPhotosConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __trailCameraPhotosConnection_first: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "first").build()

    public val __trailCameraPhotosConnection_sort: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "sort").build()

    /**
     * trailheadsConnection mixes the two styles: like the other connections it takes after, but it
     * takes limit instead of first.
     */
    public val __trailheadsConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "after").build()

    public val __trailheadsConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __trailheadsConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    /**
     * trailheads takes filter and limit but, unlike trailheadsConnection, no after.
     */
    public val __trailheads_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __trailheads_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    /**
     * searchConnection takes query, bounds, first and filter, and no after argument.
     */
    public val __searchConnection_query: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "query").build()

    public val __searchConnection_bounds: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "bounds").build()

    public val __searchConnection_first: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "first").build()

    public val __searchConnection_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    /**
     * The root Query type descriptor, built from its name alone.
     */
    public val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
