/*
 * Fetches one snow zone by id with its terrain, texts, photos, guides, publisher, forecasts, snow
 * stations, the routes that descend, approach and exit it, and its region. The id goes out as the
 * single ID! variable, and adapter() reads the reply into Data with one nested type per selection
 * set. Route and region entries are wrappers that keep __typename beside a preview fragment model,
 * and the route nodes carry no id outside skiTourRoutePreviewModel.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SkiTourZoneDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.AvalancheForecastModel
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.fragment.SnotelPreviewModel
import com.galrotra.supergraph.selections.SkiTourZoneDetailsQueryByIdQuerySelections
import com.galrotra.supergraph.type.SlopeAspect
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/**
 * A ski tour zone with all that its overview shows: its terrain, guide and publisher, forecasts, snow stations, its routes and its region.
 */
data class SkiTourZoneDetailsQueryByIdQuery(
  val id: String,
) : Query<SkiTourZoneDetailsQueryByIdQuery.Data> {
  /**
   * Reports OPERATION_ID from the companion; the constructor's id is a different value, the zone's
   * ID sent as a variable.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes the zone id through the variables adapter, with withDefaultValues passed on as given.
    SkiTourZoneDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * The Data adapter comes from the matching ResponseAdapter object; obj() turns it into one that
   * reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(SkiTourZoneDetailsQueryByIdQuerySelections.__root).build()

  /**
   * A null snowZone in the reply parses to Data(null); check it before reading any zone field.
   */
  data class Data(
    val snowZone: SnowZone?,
  ) : Query.Data

  /**
   * Only id, photos and guides are non-null. atesRating is an Int? and aspects a list of
   * SlopeAspect enum values, both kept as sent. descentsConnection, approachesConnection and
   * exitsConnection split the zone's routes by role, and each can be null on its own.
   */
  data class SnowZone(
    val id: String,
    val name: String?,
    val location: Point?,
    val geometry: Geometry?,
    val favorited: Boolean?,
    val atesRating: Int?,
    val aspects: List<SlopeAspect>?,
    val description: String?,
    val advice: String?,
    val avalancheInformation: String?,
    val arrivalDirections: String?,
    val departureDirections: String?,
    val photos: List<Photo>,
    val guides: List<Guide>,
    val publisher: Publisher?,
    val avalancheForecasts: List<AvalancheForecast>?,
    val snowTelemetrySites: List<SnowTelemetrySite>?,
    val descentsConnection: DescentsConnection?,
    val approachesConnection: ApproachesConnection?,
    val exitsConnection: ExitsConnection?,
    val region: Region?,
  )

  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class Guide(
    val __typename: String,
    val backcountryGuidePreviewModel: BackcountryGuidePreviewModel,
  )

  data class Publisher(
    val __typename: String,
    val backcountryPublisherPreviewModel: BackcountryPublisherPreviewModel,
  )

  /**
   * Items of avalancheForecasts are non-null, so the list needs orEmpty() and nothing more; the
   * fragment's fields sit in avalancheForecastModel.
   */
  data class AvalancheForecast(
    val __typename: String,
    val avalancheForecastModel: AvalancheForecastModel,
  )

  data class SnowTelemetrySite(
    val __typename: String,
    val snotelPreviewModel: SnotelPreviewModel,
  )

  data class DescentsConnection(
    val edges: List<Edge>?,
  )

  /**
   * Edge belongs to descents; approaches and exits use Edge2 and Edge3, which have the same shape
   * but are separate types.
   */
  data class Edge(
    val node: Node?,
  )

  /**
   * Example: descentsConnection with edges [Edge(Node(...)), Edge(null)] gives one preview from
   * edges.mapNotNull { it.node?.skiTourRoutePreviewModel }.
   */
  data class Node(
    val __typename: String,
    val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  data class ApproachesConnection(
    val edges: List<Edge2>?,
  )

  data class Edge2(
    val node: Node2?,
  )

  data class Node2(
    val __typename: String,
    val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  data class ExitsConnection(
    val edges: List<Edge3>?,
  )

  data class Edge3(
    val node: Node3?,
  )

  data class Node3(
    val __typename: String,
    val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  /**
   * The zone's single parent region as a preview; it is null when the reply has no region.
   */
  data class Region(
    val __typename: String,
    val skiTourRegionPreviewModel: SkiTourRegionPreviewModel,
  )

  companion object {
    const val OPERATION_ID: String = "5e6f708192a3b4c5d6e7f8091a2b3c4d5e6f708192a3b4c5d6e7f8091a2b3c45"

    // Query text sent as document(); the closing ...SkiTourZonePreviewModel spreads the zone
    // preview fragment onto snowZone itself, alongside the explicit fields.
    val OPERATION_DOCUMENT: String = "query skiTourZoneDetailsQueryById(\$id: ID!) { snowZone(id: \$id) { id name location geometry favorited atesRating aspects description advice avalancheInformation arrivalDirections departureDirections photos { __typename ...BackcountryPhotoModel } guides { __typename ...BackcountryGuidePreviewModel } publisher { __typename ...BackcountryPublisherPreviewModel } avalancheForecasts { __typename ...AvalancheForecastModel } snowTelemetrySites { __typename ...SnotelPreviewModel } descentsConnection { edges { node { __typename ...SkiTourRoutePreviewModel } } } approachesConnection { edges { node { __typename ...SkiTourRoutePreviewModel } } } exitsConnection { edges { node { __typename ...SkiTourRoutePreviewModel } } } region { __typename ...SkiTourRegionPreviewModel } ...SkiTourZonePreviewModel } } fragment BackcountryPhotoModel on Photo { id caption contentUrl } fragment SkiTourRoutePreviewModel on SnowRoute { id aspects atesRating avalancheForecasts { dangerRating } elevationGain elevationLoss length name photos { __typename ...BackcountryPhotoModel } promotionReasons purpose richPlace { id } __typename } fragment SkiTourZonePreviewModel on SnowZone { id name atesRating aspects photos { __typename ...BackcountryPhotoModel } avalancheForecasts { dangerRating } routesConnection { count } } fragment SkiTourRegionPreviewModel on SnowRegion { id name avalancheForecasts { dangerRating } zonesConnection { count } snowTelemetrySites { snowAccumulation { value } snowDepth } } fragment AvalancheForecastModel on AvalancheForecast { id dangerRating name url issuedAt } fragment SnotelPreviewModel on SnowTelemetrySite { id stationId name elevation snowDepth snowAccumulation { value } airTemperature { high low } } fragment BackcountryPublisherPreviewModel on Publisher { id name url icon { contentUrl } } fragment BackcountryGuidePreviewModel on Guide { id name publisher { __typename ...BackcountryPublisherPreviewModel } }"

    // Returned by name(); it equals the operation name in OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "skiTourZoneDetailsQueryById"
  }
}
