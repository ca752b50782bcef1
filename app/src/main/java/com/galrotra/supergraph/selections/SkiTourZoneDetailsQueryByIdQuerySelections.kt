/*
 * Describes, as read-only data, the fields requested for one snow zone looked up by the operation
 * variable id. Apollo's runtime walks this tree when it reads or caches the response. __root names
 * the snowZone field with its id argument and points to __snowZone. __snowZone in turn points to
 * the smaller private lists for photos, guides, publisher, forecasts, telemetry sites, three route
 * connections and the region. Kotlin runs these initializers top to bottom when the object is
 * first used, so each nested list sits above the list that uses it.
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
import com.galrotra.supergraph.fragment.selections.AvalancheForecastModelSelections
import com.galrotra.supergraph.fragment.selections.BackcountryGuidePreviewModelSelections
import com.galrotra.supergraph.fragment.selections.BackcountryPhotoModelSelections
import com.galrotra.supergraph.fragment.selections.BackcountryPublisherPreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SkiTourRegionPreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SkiTourRoutePreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SnotelPreviewModelSelections
import com.galrotra.supergraph.type.AvalancheForecast
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Guide
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.Publisher
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRegion
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.SnowRouteConnection
import com.galrotra.supergraph.type.SnowRouteEdge
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.SnowZone

/**
 * Singleton holding the selection tree. Nothing here is computed per request: argument values stay
 * as CompiledVariable placeholders that are filled in from the operation's variables.
 */
object SkiTourZoneDetailsQueryByIdQuerySelections {
  /**
   * Pairs __typename with a Photo fragment. A reader applies the fragment's fields only when the
   * returned __typename is in possibleTypes, which here holds just Photo. The fields themselves
   * come from BackcountryPhotoModelSelections.__root, so editing that fragment changes what every
   * photo here carries.
   */
  private val __photo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(BackcountryPhotoModelSelections.__root).build()
  )

  /**
   * Same __typename-plus-fragment pattern for each guide, with the fields taken from
   * BackcountryGuidePreviewModelSelections.
   */
  private val __guide: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Guide",
      possibleTypes = listOf("Guide")
    ).selections(BackcountryGuidePreviewModelSelections.__root).build()
  )

  /**
   * Same pattern for the publisher. Because the publisher field is nullable, a missing publisher
   * comes back as null rather than as an object with only __typename.
   */
  private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Publisher",
      possibleTypes = listOf("Publisher")
    ).selections(BackcountryPublisherPreviewModelSelections.__root).build()
  )

  /**
   * Forecast items use AvalancheForecastModelSelections. The enclosing field allows the whole list
   * to be null but not any single forecast inside it.
   */
  private val __avalancheForecast: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AvalancheForecast",
      possibleTypes = listOf("AvalancheForecast")
    ).selections(AvalancheForecastModelSelections.__root).build()
  )

  /**
   * Telemetry sites take their fields from SnotelPreviewModelSelections when __typename is
   * SnowTelemetrySite.
   */
  private val __snowTelemetrySite: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowTelemetrySite",
      possibleTypes = listOf("SnowTelemetrySite")
    ).selections(SnotelPreviewModelSelections.__root).build()
  )

  /**
   * Route node inside descentsConnection. __node2 and __node3 hold the same content for the other
   * two connections, and all three point at SkiTourRoutePreviewModelSelections, so one edit to
   * that fragment reaches every connection.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(SkiTourRoutePreviewModelSelections.__root).build()
  )

  /**
   * Each edge exposes only node. The node type is nullable, so an edge whose node is null is still
   * a valid list item.
   */
  private val __edge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = SnowRoute.type
    ).selections(__node).build()
  )

  /**
   * Only edges is selected, so no cursors or pageInfo come back for paging through descents. The
   * edges list may be null, but each edge in it may not. Under GraphQL null propagation, a null
   * edge at any position turns the whole edges value into null.
   */
  private val __descentsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = SnowRouteEdge.type.notNull().list()
    ).selections(__edge).build()
  )

  /**
   * Node selection for approach routes, identical in content to __node.
   */
  private val __node2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(SkiTourRoutePreviewModelSelections.__root).build()
  )

  /**
   * Edge wrapper for approach routes; its node may be null.
   */
  private val __edge2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = SnowRoute.type
    ).selections(__node2).build()
  )

  /**
   * Approach connection; like descents, it returns edges only and no paging info.
   */
  private val __approachesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = SnowRouteEdge.type.notNull().list()
    ).selections(__edge2).build()
  )

  /**
   * Node selection for exit routes, identical in content to __node.
   */
  private val __node3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(SkiTourRoutePreviewModelSelections.__root).build()
  )

  /**
   * Edge wrapper for exit routes; its node may be null.
   */
  private val __edge3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = SnowRoute.type
    ).selections(__node3).build()
  )

  /**
   * Exit connection; it returns edges only, with a nullable list of non-null edges.
   */
  private val __exitsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = SnowRouteEdge.type.notNull().list()
    ).selections(__edge3).build()
  )

  /**
   * The region's fields come from SkiTourRegionPreviewModelSelections when __typename is
   * SnowRegion; the region field itself is nullable.
   */
  private val __region: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRegion",
      possibleTypes = listOf("SnowRegion")
    ).selections(SkiTourRegionPreviewModelSelections.__root).build()
  )

  /**
   * Scalar fields come first, then object fields that each point at their nested list. Among the
   * scalars only id is non-null. photos and guides are non-null lists of non-null items. A null
   * there, or a null photo inside the list, nulls the whole snowZone under GraphQL null
   * propagation, because snowZone is the nearest nullable parent. aspects, avalancheForecasts and
   * snowTelemetrySites accept a null list but not null items.
   */
  private val __snowZone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "atesRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "aspects",
      type = SlopeAspect.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "advice",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avalancheInformation",
      type = GraphQLString.type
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
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(__photo).build(),
    CompiledField.Builder(
      name = "guides",
      type = Guide.type.notNull().list().notNull()
    ).selections(__guide).build(),
    CompiledField.Builder(
      name = "publisher",
      type = Publisher.type
    ).selections(__publisher).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = AvalancheForecast.type.notNull().list()
    ).selections(__avalancheForecast).build(),
    CompiledField.Builder(
      name = "snowTelemetrySites",
      type = SnowTelemetrySite.type.notNull().list()
    ).selections(__snowTelemetrySite).build(),
    CompiledField.Builder(
      name = "descentsConnection",
      type = SnowRouteConnection.type
    ).selections(__descentsConnection).build(),
    CompiledField.Builder(
      name = "approachesConnection",
      type = SnowRouteConnection.type
    ).selections(__approachesConnection).build(),
    CompiledField.Builder(
      name = "exitsConnection",
      type = SnowRouteConnection.type
    ).selections(__exitsConnection).build(),
    CompiledField.Builder(
      name = "region",
      type = SnowRegion.type
    ).selections(__region).build()
  )

  /**
   * Public entry point. snowZone's argument id is bound to the operation variable id, so variables
   * {id: Z} send snowZone(id: Z). The result type is nullable, so the data may hold null for
   * snowZone.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowZone",
      type = SnowZone.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("id").build()).value(CompiledVariable("id")).build())).selections(__snowZone).build()
  )
}
