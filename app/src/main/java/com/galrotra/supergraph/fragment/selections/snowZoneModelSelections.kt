/*
 * Describes a snow zone along with what it links to: photos, its region, its routes with their
 * telemetry sites, its avalanche forecasts, and its own telemetry sites. Route, forecast and site
 * fields are not listed here; they come from snowRouteModelSelections, avalancheForecastSelections
 * and snowTelemetrySiteSelections through type-conditioned fragments. Because of those fragments,
 * an operation using this selection depends on every variable those lists reference, plus limit
 * for photos. Reading those objects' __root here causes them to be initialized before this
 * object's lists are built.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AvalancheForecast
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRegion
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.URL

object snowZoneModelSelections {
  /**
   * contentUrl uses the same width, resizeMode and gravity variables as the route photos in
   * snowRouteModelSelections. Zone photos and route photos are therefore resized with one set of
   * values.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "contentUrl",
      type = URL.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("width").build()).value(CompiledVariable("width")).build(), CompiledArgument.Builder(CompiledArgumentDefinition.Builder("resizeMode").build()).value(CompiledVariable("resizeMode")).build(), CompiledArgument.Builder(CompiledArgumentDefinition.Builder("gravity").build()).value(CompiledVariable("gravity")).build())).build()
  )

  /**
   * The region is read with id, name and __typename directly, with no fragment applied.
   */
  private val __region: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Applied to the telemetry sites nested under each route, which get only name, id and
   * __typename. The zone's own snowTelemetrySites get the full site fragment through
   * __snowTelemetrySites1.
   */
  private val __snowTelemetrySites: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * id and __typename are selected here directly and also inside snowRouteModelSelections.__root;
   * same-named fields are merged into one. snowTelemetrySites lies outside the SnowRoute fragment,
   * so it is read without that type check.
   */
  private val __routes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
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
   * Each forecast entry that is not null must carry __typename and id. The remaining fields apply
   * only when __typename is AvalancheForecast.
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
   * The 1 suffix keeps this list distinct from __snowTelemetrySites, which the routes use. This
   * one carries the full snowTelemetrySiteSelections fragment for the zone's own sites.
   */
  private val __snowTelemetrySites1: List<CompiledSelection> = listOf(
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
   * photos has a limit argument bound to the limit variable. routes is a nullable list of non-null
   * routes. avalancheForecasts and snowTelemetrySites allow null entries too, for example
   * [forecastA, null]. The same SnowTelemetrySite type is read in full here but only briefly under
   * routes.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "advice",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "aspects",
      type = SlopeAspect.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "atesRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "arrivalDirections",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "departureDirections",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("limit").build()).value(CompiledVariable("limit")).build())).selections(__photos).build(),
    CompiledField.Builder(
      name = "region",
      type = SnowRegion.type
    ).selections(__region).build(),
    CompiledField.Builder(
      name = "routes",
      type = SnowRoute.type.notNull().list()
    ).selections(__routes).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = AvalancheForecast.type.list()
    ).selections(__avalancheForecasts).build(),
    CompiledField.Builder(
      name = "snowTelemetrySites",
      type = SnowTelemetrySite.type.list()
    ).selections(__snowTelemetrySites1).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
