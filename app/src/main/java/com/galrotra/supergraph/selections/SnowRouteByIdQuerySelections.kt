/*
 * Describes the response shape for a query that fetches snow routes matching a filter variable
 * together with a guide list. __root names two top-level fields. snowRoutes descends into
 * __snowRoutes, which reaches areas, forecasts and telemetry sites, while guides descends into
 * __guides and then __publisher. Routes, forecasts and sites add fields from shared fragment
 * selections. The private lists are declared before the lists that nest them because Kotlin
 * initializes them in order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AvalancheCenter
import com.galrotra.supergraph.type.AvalancheForecast
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Guide
import com.galrotra.supergraph.type.GuidePublisher
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.SnowArea
import com.galrotra.supergraph.type.SnowRegion
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.fragment.selections.avalancheForecastSelections
import com.galrotra.supergraph.fragment.selections.snowRouteModelSelections
import com.galrotra.supergraph.fragment.selections.snowTelemetrySiteSelections

/**
 * Singleton of read-only selection lists; only __root is public.
 */
object SnowRouteByIdQuerySelections {
  /**
   * id applied to any snow area whose __typename appears in the Node fragment's possibleTypes in
   * __snowAreas.
   */
  private val __onNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * id for areas typed SnowRegion. SnowRegion is also in the Node list, so both fragments match
   * and their identical id selections merge into one field.
   */
  private val __onSnowRegion: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Same as the SnowRegion case: a SnowZone matches both the Node fragment and this one.
   */
  private val __onSnowZone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * SnowArea is abstract here, so __typename decides which fragments apply. A SnowZone, for
   * example, matches the Node fragment and the SnowZone fragment. An area whose type is in none of
   * the three lists gets only __typename.
   */
  private val __snowAreas: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Node",
      possibleTypes = listOf("ActivityType", "AvalancheCenter", "AvalancheForecast", "Campground", "GuidePublisher", "HikeRoute", "NationalPark", "OffroadRoute", "Photo", "SnowGuide", "SnowmobileRoute", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark")
    ).selections(__onNode).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRegion",
      possibleTypes = listOf("SnowRegion")
    ).selections(__onSnowRegion).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowZone",
      possibleTypes = listOf("SnowZone")
    ).selections(__onSnowZone).build()
  )

  /**
   * id is selected next to the fragment, so each forecast carries its id whatever
   * avalancheForecastSelections holds. The enclosing type allows null items as well as a null
   * list.
   */
  private val __avalancheForecasts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AvalancheForecast",
      possibleTypes = listOf("AvalancheForecast")
    ).selections(avalancheForecastSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Same shape as the forecasts: __typename, the snowTelemetrySiteSelections fragment, and an
   * explicit id. Both the list and its items may be null.
   */
  private val __snowTelemetrySites: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowTelemetrySite",
      possibleTypes = listOf("SnowTelemetrySite")
    ).selections(snowTelemetrySiteSelections.__root).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * For each route this selects __typename, three nested lists, id, and then the
   * snowRouteModelSelections fragment when __typename is SnowRoute. Any field the fragment shares
   * with this list merges into one.
   */
  private val __snowRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "snowAreas",
      type = SnowArea.type.notNull().list()
    ).selections(__snowAreas).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = AvalancheForecast.type.list()
    ).selections(__avalancheForecasts).build(),
    CompiledField.Builder(
      name = "snowTelemetrySites",
      type = SnowTelemetrySite.type.list()
    ).selections(__snowTelemetrySites).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(snowRouteModelSelections.__root).build()
  )

  /**
   * Both publisher fields are nullable scalars.
   */
  private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type
    ).build()
  )

  /**
   * Only publisher is taken from each guide. It is nullable, so a guide without one yields null
   * there.
   */
  private val __guides: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "publisher",
      type = GuidePublisher.type
    ).selections(__publisher).build()
  )

  /**
   * snowRoutes takes its filter argument straight from the filter variable, while guides takes no
   * arguments. Both are non-null lists of non-null items. Under GraphQL null propagation, a null
   * in either would null the whole data result.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowRoutes",
      type = SnowRoute.type.notNull().list().notNull()
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(CompiledVariable("filter")).build())).selections(__snowRoutes).build(),
    CompiledField.Builder(
      name = "guides",
      type = Guide.type.notNull().list().notNull()
    ).selections(__guides).build()
  )
}
