/*
 * Describes everything a query reads about one snow region fetched by $id: scalar details, photos,
 * guides, publisher, its zones, avalanche forecasts and snow telemetry sites. Each nested object
 * selects __typename plus one fragment whose field list lives in a fragment selections object, so
 * editing that fragment changes this tree too. Zones arrive through a connection that carries a
 * count and edges whose nodes use the zone preview fragment. Private lists are declared before the
 * lists that use them because the object initializes its properties top to bottom.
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
import com.galrotra.supergraph.fragment.selections.SkiTourZonePreviewModelSelections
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
import com.galrotra.supergraph.type.SnowRegion
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.SnowZone
import com.galrotra.supergraph.type.SnowZoneConnection
import com.galrotra.supergraph.type.SnowZoneEdge

object SkiTourRegionDetailsQueryByIdQuerySelections {
  /**
   * Used for each entry of photos; the BackcountryPhotoModel fields apply when __typename is
   * Photo.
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
   * Guides follow the same pattern with the BackcountryGuidePreviewModel fragment.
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
   * publisher is a single nullable object; when present, its fields come from
   * BackcountryPublisherPreviewModel.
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
   * Each zone node yields __typename and, if it is a SnowZone, the SkiTourZonePreviewModel fields;
   * no id is selected outside the fragment.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowZone",
      possibleTypes = listOf("SnowZone")
    ).selections(SkiTourZonePreviewModelSelections.__root).build()
  )

  /**
   * node is a nullable SnowZone, so an edge may carry no zone.
   */
  private val __edge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = SnowZone.type
    ).selections(__node).build()
  )

  /**
   * count is a nullable Int read alongside edges. edges is [SnowZoneEdge!], a nullable list of
   * non-null edges. No paging arguments are passed.
   */
  private val __zonesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = SnowZoneEdge.type.notNull().list()
    ).selections(__edge).build()
  )

  /**
   * Forecast entries use the AvalancheForecastModel fields, guarded by __typename.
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
   * Telemetry sites are read through SnotelPreviewModel, guarded the same way.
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
   * id is the only non-null scalar; every text, point and geometry field may be null. photos and
   * guides are [T!]!, so both lists must be present, though possibly empty. avalancheForecasts and
   * snowTelemetrySites are [T!] and may be null as a whole.
   */
  private val __snowRegion: List<CompiledSelection> = listOf(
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
      name = "zonesConnection",
      type = SnowZoneConnection.type
    ).selections(__zonesConnection).build(),
    CompiledField.Builder(
      name = "avalancheForecasts",
      type = AvalancheForecast.type.notNull().list()
    ).selections(__avalancheForecast).build(),
    CompiledField.Builder(
      name = "snowTelemetrySites",
      type = SnowTelemetrySite.type.notNull().list()
    ).selections(__snowTelemetrySite).build()
  )

  /**
   * snowRegion takes one argument, id, built inline and bound to $id. The field itself is
   * nullable, so the whole region may come back null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowRegion",
      type = SnowRegion.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("id").build()).value(CompiledVariable("id")).build())).selections(__snowRegion).build()
  )
}
