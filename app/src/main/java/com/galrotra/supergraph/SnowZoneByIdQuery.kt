/*
 * Describes one GraphQL query that fetches a snow zone by id, with its photos, routes, avalanche
 * forecasts and telemetry sites, for an Apollo client. The constructor fixes eight variables,
 * which the variables adapter serializes and which equals, hashCode and toString all cover. The
 * response is read by the Data adapter into Data and SnowZone, and the zone's own fields are held
 * in SnowZoneModel.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowZoneByIdQuery_ResponseAdapter.Data as SnowZoneByIdQueryResponseData
import com.galrotra.supergraph.adapter.SnowZoneByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SnowZoneModel
import com.galrotra.supergraph.selections.SnowZoneByIdQuerySelections
import com.galrotra.supergraph.type.MediaCropGravity
import com.galrotra.supergraph.type.ResizeMode
import com.galrotra.supergraph.type.TimeInterval

/**
 * limit, width, resizeMode and gravity default to Optional.Absent, and Absent and
 * Optional.Present(null) are distinct values, so they give unequal queries. The three TimeInterval
 * variables have no default and must be given.
 */
class SnowZoneByIdQuery(
    snowZoneId: String,
    limit: Optional<Int?> = Optional.Absent,
    interval: TimeInterval,
    width: Optional<Int?> = Optional.Absent,
    resizeMode: Optional<ResizeMode?> = Optional.Absent,
    gravity: Optional<MediaCropGravity?> = Optional.Absent,
    snowDensityInterval: TimeInterval,
    airTemperatureInterval: TimeInterval
) : Query<SnowZoneByIdQuery.Data> {
  val snowZoneId: String

  val limit: Optional<Int?>

  val interval: TimeInterval

  val width: Optional<Int?>

  val resizeMode: Optional<ResizeMode?>

  val gravity: Optional<MediaCropGravity?>

  val snowDensityInterval: TimeInterval

  val airTemperatureInterval: TimeInterval
  init {
    this.snowZoneId = snowZoneId
    this.limit = limit
    this.interval = interval
    this.width = width
    this.resizeMode = resizeMode
    this.gravity = gravity
    this.snowDensityInterval = snowDensityInterval
    this.airTemperatureInterval = airTemperatureInterval
  }

  /**
   * Returns the same fixed identifier for every instance, whatever its variables.
   */
  override fun id(): String = "eeb6b57a94b8da9af175cfbfecd379501eec0d8ce91eb6122d0ac67b758219b1"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "snowZoneById"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
    // Delegates the writing of variables to the generated variables adapter, passing this query as
    // the source of the values.
    SnowZoneByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = SnowZoneByIdQueryResponseData.obj()

  /**
   * Roots the selection tree at a field named data of the schema's Query type, using the generated
   * selections for this operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
  ).selections(SnowZoneByIdQuerySelections.__root).build()

  /**
   * Compares all eight variables in constructor order; for example, two queries with the same zone
   * and intervals but with width Present(400) in one and Absent in the other are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SnowZoneByIdQuery) return false
    if (snowZoneId != other.snowZoneId) return false
    if (limit != other.limit) return false
    if (interval != other.interval) return false
    if (width != other.width) return false
    if (resizeMode != other.resizeMode) return false
    if (gravity != other.gravity) return false
    if (snowDensityInterval != other.snowDensityInterval) return false
    if (airTemperatureInterval != other.airTemperatureInterval) return false
    return true
  }

  /**
   * Folds the same eight properties as equals with the multiplier 31, so equal queries get equal
   * hashes.
   */
  override fun hashCode(): Int {
    var result = snowZoneId.hashCode()
    result = 31 * result + limit.hashCode()
    result = 31 * result + interval.hashCode()
    result = 31 * result + width.hashCode()
    result = 31 * result + resizeMode.hashCode()
    result = 31 * result + gravity.hashCode()
    result = 31 * result + snowDensityInterval.hashCode()
    result = 31 * result + airTemperatureInterval.hashCode()
    return result
  }

  override fun toString(): String {
    return "SnowZoneByIdQuery(snowZoneId=$snowZoneId, limit=$limit, interval=$interval, width=$width, resizeMode=$resizeMode, gravity=$gravity, snowDensityInterval=$snowDensityInterval, airTemperatureInterval=$airTemperatureInterval)"
  }

  /**
   * snowZone is null when the response's snowZone field is null.
   */
  data class Data(
    val snowZone: SnowZone?
  ) : Query.Data

  /**
   * Holds the __typename and id selected directly on snowZone, plus every field of the
   * snowZoneModel fragment spread.
   */
  data class SnowZone(
    val __typename: String,
    val id: String,
    val snowZoneModel: SnowZoneModel
  )

  companion object {
    /**
     * Each escaped dollar sign keeps Kotlin from interpolating and leaves a GraphQL variable.
     * $interval feeds snowAccumulation, $snowDensityInterval feeds snowDensity and
     * $airTemperatureInterval feeds airTemperature; $limit caps the zone photos, and $width,
     * $resizeMode and $gravity size both the zone and the route photo URLs.
     */
    val OPERATION_DOCUMENT: String =
        "query snowZoneById(\$snowZoneId: ID!, \$limit: Int, \$interval: TimeInterval!, \$width: Int, \$resizeMode: ResizeMode, \$gravity: MediaCropGravity, \$snowDensityInterval: TimeInterval!, \$airTemperatureInterval: TimeInterval!) { snowZone(id: \$snowZoneId) { __typename ...snowZoneModel id } }  fragment snowRouteModel on SnowRoute { id name purpose exitDescription description atesRating cesRating elevationLoss elevationGain slopeMax geometry location aspects url promotionReasons richcontent { lengthInMeters elevationGain elevationLoss elevationMax elevationMin routeType maxSlopeDegrees elevationPreview id } photos { contentUrl(width: \$width, resizeMode: \$resizeMode, gravity: \$gravity) } snowAreas { __typename ... on Node { id } ... on SnowRegion { id name } } __typename }  fragment avalancheForecast on AvalancheForecast { dangerRating dangerDescription id description name travelAdvice issuedAt expiresAt center { name } url __typename }  fragment snowTelemetrySite on SnowTelemetrySite { siteNumber id elevation stationId name location snowAccumulation(interval: \$interval) { value status } snowDepth snowDensity(interval: \$snowDensityInterval) { value status } airTemperature(interval: \$airTemperatureInterval) { high low status } lastObservationAt __typename }  fragment snowZoneModel on SnowZone { id name description url advice aspects atesRating arrivalDirections departureDirections geometry location photos(limit: \$limit) { id name contentUrl(width: \$width, resizeMode: \$resizeMode, gravity: \$gravity) } region { id name __typename } routes { __typename ...snowRouteModel snowTelemetrySites { name id __typename } id } avalancheForecasts { __typename ...avalancheForecast id } snowTelemetrySites { __typename ...snowTelemetrySite id } __typename }"
  }
}
