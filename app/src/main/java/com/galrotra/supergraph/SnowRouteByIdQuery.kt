/*
 * Fetches the snow routes a filter picks, with each route's snow areas, forecasts and snow station
 * readings, plus a separate top-level list of guide publishers. The seven constructor fields map
 * one to one onto the query's variables: the three TimeInterval values are required, while filter,
 * width, resizeMode and gravity are Optional and default to Absent. The intervals and image
 * arguments are used not by snowRoutes itself but by the fragments inside it, as
 * OPERATION_DOCUMENT shows.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowRouteByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnowRouteByIdQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SnowRouteByIdQuerySelections
import com.galrotra.supergraph.type.MediaCropGravity
import com.galrotra.supergraph.type.ResizeMode
import com.galrotra.supergraph.type.SnowRouteFilter
import com.galrotra.supergraph.type.TimeInterval

/**
 * The snow routes that [filter] picks, each with its snow areas, avalanche forecasts and snow
 * telemetry sites (read over the three intervals), and the guides with their publishers.
 */
data class SnowRouteByIdQuery(
  val filter: Optional<SnowRouteFilter?> = Optional.Absent,
  val interval: TimeInterval,
  val snowDensityInterval: TimeInterval,
  val airTemperatureInterval: TimeInterval,
  val width: Optional<Int?> = Optional.Absent,
  val resizeMode: Optional<ResizeMode?> = Optional.Absent,
  val gravity: Optional<MediaCropGravity?> = Optional.Absent,
) : Query<SnowRouteByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Apollo's Optional leaves an Absent variable out of the written JSON, while
    // Optional.Present(null) writes an explicit null.
    SnowRouteByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SnowRouteByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(SnowRouteByIdQuerySelections.__root).build()

  /**
   * guides is selected at the top level with no arguments, so it does not depend on filter.
   */
  data class Data(
    val snowRoutes: List<SnowRoute>,
    val guides: List<Guide>,
  ) : Query.Data

  /**
   * Some data arrives twice: id is a field here and inside snowRouteModel, and snowAreas is
   * selected both here and in the fragment.
   */
  data class SnowRoute(
    val __typename: String,
    val snowAreas: List<SnowArea>?,
    val avalancheForecasts: List<AvalancheForecast?>?,
    val snowTelemetrySites: List<SnowTelemetrySite?>?,
    val id: String,
    val snowRouteModel: com.galrotra.supergraph.fragment.SnowRouteModel,
  )

  /**
   * Which On* field is set depends on __typename: for a SnowZone item onSnowZone is filled and
   * onSnowRegion is null, and onNode is filled when the type implements Node.
   */
  data class SnowArea(
    val __typename: String,
    val onNode: OnNode?,
    val onSnowRegion: OnSnowRegion?,
    val onSnowZone: OnSnowZone?,
  )

  data class OnNode(
    val id: String,
  )

  data class OnSnowRegion(
    val id: String,
  )

  data class OnSnowZone(
    val id: String,
  )

  /**
   * The fragment types are written with their full package because this nested AvalancheForecast
   * would otherwise shadow fragment.AvalancheForecast inside this class.
   */
  data class AvalancheForecast(
    val __typename: String,
    val avalancheForecast: com.galrotra.supergraph.fragment.AvalancheForecast,
    val id: String,
  )

  /**
   * Follows the same pattern as AvalancheForecast. The fragment reads snowAccumulation over
   * interval, snowDensity over snowDensityInterval and airTemperature over airTemperatureInterval,
   * so one query can ask for three different windows.
   */
  data class SnowTelemetrySite(
    val __typename: String,
    val snowTelemetrySite: com.galrotra.supergraph.fragment.SnowTelemetrySite,
    val id: String,
  )

  /**
   * Keeps only the publisher's name and url; publisher and both of its fields may be null.
   */
  data class Guide(
    val publisher: Publisher?,
  )

  data class Publisher(
    val name: String?,
    val url: String?,
  )

  companion object {
    const val OPERATION_ID: String = "efb30f953bc39ed7e0d38e137d10fd9252d39d97f19000b53e4144f37826eb84"

    val OPERATION_DOCUMENT: String = "query snowRouteById(\$filter: SnowRouteFilter, \$interval: TimeInterval!, \$snowDensityInterval: TimeInterval!, \$airTemperatureInterval: TimeInterval!, \$width: Int, \$resizeMode: ResizeMode, \$gravity: MediaCropGravity) { snowRoutes(filter: \$filter) { __typename ...snowRouteModel snowAreas { __typename ... on Node { id } ... on SnowRegion { id } ... on SnowZone { id } } avalancheForecasts { __typename ...avalancheForecast id } snowTelemetrySites { __typename ...snowTelemetrySite id } id } guides { publisher { name url } } }  fragment snowRouteModel on SnowRoute { id name purpose exitDescription description atesRating cesRating elevationLoss elevationGain slopeMax geometry location aspects url promotionReasons richcontent { lengthInMeters elevationGain elevationLoss elevationMax elevationMin routeType maxSlopeDegrees elevationPreview id } photos { contentUrl(width: \$width, resizeMode: \$resizeMode, gravity: \$gravity) } snowAreas { __typename ... on Node { id } ... on SnowRegion { id name } } __typename }  fragment avalancheForecast on AvalancheForecast { dangerRating dangerDescription id description name travelAdvice issuedAt expiresAt center { name } url __typename }  fragment snowTelemetrySite on SnowTelemetrySite { siteNumber id elevation stationId name location snowAccumulation(interval: \$interval) { value status } snowDepth snowDensity(interval: \$snowDensityInterval) { value status } airTemperature(interval: \$airTemperatureInterval) { high low status } lastObservationAt __typename }"

    const val OPERATION_NAME: String = "snowRouteById"
  }
}
