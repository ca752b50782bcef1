/*
 * Fetches one snow region by its id and reads the reply into nested immutable data classes.
 * serializeVariables writes the constructor's id as the query's only variable, the server runs
 * OPERATION_DOCUMENT, and adapter() parses the JSON into Data, whose nested types follow the
 * selection sets one to one. Every nested type that spreads a fragment is a wrapper holding
 * __typename and the fragment model, so the fragment's own fields sit one level below it.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SkiTourRegionDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SkiTourRegionDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.AvalancheForecastModel
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModel
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModel
import com.galrotra.supergraph.fragment.SnotelPreviewModel
import com.galrotra.supergraph.selections.SkiTourRegionDetailsQueryByIdQuerySelections
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/**
 * A snow region with all that its overview shows: photos, guide and publisher, zones, forecasts and snow stations.
 */
data class SkiTourRegionDetailsQueryByIdQuery(
  val id: String,
) : Query<SkiTourRegionDetailsQueryByIdQuery.Data> {
  /**
   * Returns the stored OPERATION_ID; nothing derives it from the document, so an edit to
   * OPERATION_DOCUMENT leaves it as it is.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The variables adapter writes id for the ID! variable; withDefaultValues is handed on
    // unchanged.
    SkiTourRegionDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() lifts the response adapter for Data into one that reads a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = SkiTourRegionDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Hangs the selection tree from SkiTourRegionDetailsQueryByIdQuerySelections.__root under a
   * field named data of the schema's Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(SkiTourRegionDetailsQueryByIdQuerySelections.__root).build()

  /**
   * A null snowRegion in the reply parses as Data(snowRegion = null), so every region field has to
   * be reached through a null check.
   */
  data class Data(
    val snowRegion: SnowRegion?,
  ) : Query.Data

  /**
   * Among the scalars only id is non-null. photos and guides are non-null lists, but publisher,
   * zonesConnection, avalancheForecasts and snowTelemetrySites may be null, so a missing list and
   * an empty one stay distinct.
   */
  data class SnowRegion(
    val id: String,
    val name: String?,
    val location: Point?,
    val geometry: Geometry?,
    val favorited: Boolean?,
    val description: String?,
    val advice: String?,
    val avalancheInformation: String?,
    val arrivalDirections: String?,
    val departureDirections: String?,
    val photos: List<Photo>,
    val guides: List<Guide>,
    val publisher: Publisher?,
    val zonesConnection: ZonesConnection?,
    val avalancheForecasts: List<AvalancheForecast>?,
    val snowTelemetrySites: List<SnowTelemetrySite>?,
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
   * count is its own field in the reply and is not computed from edges here, so nothing ties it to
   * edges.size.
   */
  data class ZonesConnection(
    val count: Int?,
    val edges: List<Edge>?,
  )

  /**
   * Both the edge list and each node may be null; zone previews are read as
   * zonesConnection?.edges.orEmpty().mapNotNull { it.node?.skiTourZonePreviewModel }.
   */
  data class Edge(
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val skiTourZonePreviewModel: SkiTourZonePreviewModel,
  )

  data class AvalancheForecast(
    val __typename: String,
    val avalancheForecastModel: AvalancheForecastModel,
  )

  data class SnowTelemetrySite(
    val __typename: String,
    val snotelPreviewModel: SnotelPreviewModel,
  )

  companion object {
    const val OPERATION_ID: String = "5b1d0c2a7e9f4d63a8c1e2f3b4a5d6c7e8f90a1b2c3d4e5f60718293a4b5c6d7"

    /**
     * Sent as document(): the operation followed by the fragments it spreads, including
     * BackcountryPublisherPreviewModel, which is spread for the region's publisher and again
     * inside BackcountryGuidePreviewModel.
     */
    val OPERATION_DOCUMENT: String = "query skiTourRegionDetailsQueryById(\$id: ID!) { snowRegion(id: \$id) { id name location geometry favorited description advice avalancheInformation arrivalDirections departureDirections photos { __typename ...BackcountryPhotoModel } guides { __typename ...BackcountryGuidePreviewModel } publisher { __typename ...BackcountryPublisherPreviewModel } zonesConnection { count edges { node { __typename ...SkiTourZonePreviewModel } } } avalancheForecasts { __typename ...AvalancheForecastModel } snowTelemetrySites { __typename ...SnotelPreviewModel } } } fragment BackcountryPublisherPreviewModel on Publisher { id name url icon { contentUrl } } fragment BackcountryGuidePreviewModel on Guide { id name publisher { __typename ...BackcountryPublisherPreviewModel } } fragment AvalancheForecastModel on AvalancheForecast { id dangerRating name url issuedAt } fragment SnotelPreviewModel on SnowTelemetrySite { id stationId name elevation snowDepth snowAccumulation { value } airTemperature { high low } } fragment SkiTourZonePreviewModel on SnowZone { id name atesRating aspects photos { __typename ...BackcountryPhotoModel } avalancheForecasts { dangerRating } routesConnection { count } } fragment BackcountryPhotoModel on Photo { id caption contentUrl }"

    const val OPERATION_NAME: String = "skiTourRegionDetailsQueryById"
  }
}
