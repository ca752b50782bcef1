/*
 * Describes one GraphQL query operation for the Apollo Kotlin runtime: it fetches snow regions
 * with their avalanche forecasts, snow telemetry sites and guide cover photos. The constructor
 * properties are the operation's variables, and serializeVariables writes them out through the
 * variables adapter. adapter() turns the response JSON into the nested Data tree of data classes
 * declared below. id(), document() and name() return the constants in the companion object, so the
 * query text and its name stay fixed across all instances.
 */
package com.galrotra.galrotra.richcontent

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.galrotra.galrotra.richcontent.adapter.SnowRegionsByLocationQuery_ResponseAdapter
import com.galrotra.galrotra.richcontent.adapter.SnowRegionsByLocationQuery_VariablesAdapter
import com.galrotra.galrotra.richcontent.selections.SnowRegionsByLocationQuerySelections
import com.galrotra.galrotra.richcontent.type.MediaCropGravity
import com.galrotra.galrotra.richcontent.type.ResizeMode
import com.galrotra.galrotra.richcontent.type.SnowRegionFilter
import com.galrotra.galrotra.richcontent.type.TimeInterval
import java.time.LocalDateTime

/**
 * Each Optional variable may be left absent. interval is the only required variable, matching
 * TimeInterval! in the query text, and it is passed through to snowAccumulation.
 */
@Suppress("UNUSED")
data class SnowRegionsByLocationQuery(
    val filter: Optional<SnowRegionFilter>,
    val limit: Optional<Int>,
    val width: Optional<Int>,
    val resizeMode: Optional<ResizeMode>,
    val gravity: Optional<MediaCropGravity>,
    val interval: TimeInterval,
    val snowTelemetrySitesLimit: Optional<Int>,
) : Query<SnowRegionsByLocationQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      SnowRegionsByLocationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the Data adapter so that it reads the response as a JSON object.
     */
    override fun adapter(): Adapter<Data> = SnowRegionsByLocationQuery_ResponseAdapter.Data.obj()

    /**
     * Gives the selection set rooted at the schema's Query type under the name data, taken from
     * the selections object.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.galrotra.galrotra.richcontent.type.Query.type
    ).selections(SnowRegionsByLocationQuerySelections.__root).build()

    /** Metadata for snow regions, in addition to the cover photo for guides in those regions */
    data class Data(
      val snowRegions: List<SnowRegion>,
    ) : Query.Data

    /**
     * Nullable properties mirror fields the response may return as null, while guides is always a
     * list. __typename is requested explicitly in the query text.
     */
    data class SnowRegion(
      val id: String,
      val name: String?,
      val geometry: Geometry?,
      val location: Point?,
      val avalancheForecasts: List<AvalancheForecast>?,
      val snowTelemetrySites: List<SnowTelemetrySite>?,
      val guides: List<Guide>,
      val __typename: String,
    )

    data class AvalancheForecast(
      val dangerRating: Int?,
      val id: String,
      val __typename: String,
    )

    /**
     * The length of this list is bounded by snowTelemetrySitesLimit, and snowAccumulation is
     * computed for the interval variable.
     */
    data class SnowTelemetrySite(
      val snowAccumulation: SnowAccumulation,
      val snowDepth: Double?,
      val lastObservationAt: LocalDateTime?,
      val id: String,
      val __typename: String,
    )

    data class SnowAccumulation(
      val value: Double?,
    )

    data class Guide(
      val coverPhoto: CoverPhoto?,
    )

    /**
     * contentUrl is resolved using the width, resizeMode and gravity variables.
     */
    data class CoverPhoto(
      val contentUrl: String?,
    )

    companion object {
      const val OPERATION_ID: String =
          "f70bccd3c0cf0e1d275ab629a18a5f0bf73a7e463211a283e99d135e95ddbe0a"

      /**
       * The getter builds the string on each access. Each ${'$'} inserts a literal dollar sign, so
       * GraphQL variable names are not read as Kotlin string templates.
       */
      val OPERATION_DOCUMENT: String
        get() = "query snowRegionsByLocation(${'$'}filter: SnowRegionFilter, ${'$'}limit: Int, ${'$'}width: Int, ${'$'}resizeMode: ResizeMode, ${'$'}gravity: MediaCropGravity, ${'$'}interval: TimeInterval!, ${'$'}snowTelemetrySitesLimit: Int) { snowRegions(filter: ${'$'}filter, limit: ${'$'}limit) { id name geometry location avalancheForecasts { dangerRating id __typename } snowTelemetrySites(limit: ${'$'}snowTelemetrySitesLimit) { snowAccumulation(interval: ${'$'}interval) { value } snowDepth lastObservationAt id __typename } guides { coverPhoto { contentUrl(width: ${'$'}width, resizeMode: ${'$'}resizeMode, gravity: ${'$'}gravity) } } __typename } }"

      /**
       * Must equal the operation name in OPERATION_DOCUMENT, and it is what name() returns.
       */
      const val OPERATION_NAME: String = "snowRegionsByLocation"
    }
}
