/*
 * Defines a GraphQL query that fetches snow routes matching an optional filter, with each route's
 * areas, avalanche forecasts and telemetry sites, plus publisher details of guides. An instance
 * holds the query variables. Apollo writes them out through the variables adapter, sends the
 * operation text from document(), and reads the reply through the response adapter into the nested
 * Data classes. Three required intervals drive separate telemetry fields, and width, resizeMode
 * and gravity shape the photo URLs. Equality, hashing and toString cover all seven variables.
 */
package com.galrotra.galrotra.richcontent

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.galrotra.galrotra.richcontent.adapter.SnowRouteByIdQuery_ResponseAdapter
import com.galrotra.galrotra.richcontent.adapter.SnowRouteByIdQuery_VariablesAdapter
import com.galrotra.galrotra.richcontent.fragment.SnowRouteModel
import com.galrotra.galrotra.richcontent.selections.SnowRouteByIdQuerySelections
import com.galrotra.galrotra.richcontent.type.MediaCropGravity
import com.galrotra.galrotra.richcontent.type.ResizeMode
import com.galrotra.galrotra.richcontent.type.SnowRouteFilter
import com.galrotra.galrotra.richcontent.type.TimeInterval

/**
 * Optional-typed variables may be omitted entirely, which differs from sending an explicit null.
 * The three TimeInterval variables are non-null and match the `!` types in the operation text.
 */
class SnowRouteByIdQuery(
    val filter: Optional<SnowRouteFilter?>,
    val interval: TimeInterval,
    val snowDensityInterval: TimeInterval,
    val airTemperatureInterval: TimeInterval,
    val width: Optional<Int?>,
    val resizeMode: Optional<ResizeMode?>,
    val gravity: Optional<MediaCropGravity?>,
) : Query<SnowRouteByIdQuery.Data> {
    /**
     * Parsing of a response starts here. obj() wraps the Data adapter so it reads a JSON object
     * into Data.
     */
    override fun adapter(): Adapter<Data> = SnowRouteByIdQuery_ResponseAdapter.Data.obj()

    /**
     * The root field named "data" of type Query carries the generated selection tree used to read
     * and normalize the response.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.galrotra.galrotra.richcontent.type.Query.type)
        .selections(SnowRouteByIdQuerySelections.__root)
        .build()

    /**
     * Only variables that are present are written as JSON for the request body. That is why absent
     * Optionals stay out of the sent variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SnowRouteByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * This is a fixed value returned as the operation id. Keep it paired with OPERATION_DOCUMENT
     * if the text changes.
     */
    override fun id(): String = "3c2cc00cde3805db0fe27737815a0170c93fc4826b36f2d82ad92b7fd3b70b92"

    override fun name(): String = "snowRouteById"

    /**
     * Any two queries with equal variables are equal, whatever the identity of the instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnowRouteByIdQuery) return false

        if (filter != other.filter) return false
        if (interval != other.interval) return false
        if (snowDensityInterval != other.snowDensityInterval) return false
        if (airTemperatureInterval != other.airTemperatureInterval) return false
        if (width != other.width) return false
        if (resizeMode != other.resizeMode) return false
        if (gravity != other.gravity) return false

        return true
    }

    /**
     * The usual 31-multiplier hash runs in the same field order as equals. Adding a variable means
     * updating equals, hashCode and toString together.
     */
    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + interval.hashCode()
        result = 31 * result + snowDensityInterval.hashCode()
        result = 31 * result + airTemperatureInterval.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + resizeMode.hashCode()
        result = 31 * result + gravity.hashCode()
        return result
    }

    override fun toString(): String {
        return "SnowRouteByIdQuery(" +
            "filter=${filter}, " +
            "interval=${interval}, " +
            "snowDensityInterval=${snowDensityInterval}, " +
            "airTemperatureInterval=${airTemperatureInterval}, " +
            "width=${width}, " +
            "resizeMode=${resizeMode}, " +
            "gravity=${gravity}" +
            ")"
    }

    companion object {
        /**
         * `${'$'}` yields a literal dollar sign so GraphQL variable markers are not read as Kotlin
         * templates. In the text, interval feeds snowAccumulation, snowDensityInterval feeds
         * snowDensity, and airTemperatureInterval feeds airTemperature. The getter rebuilds the
         * string on each access.
         */
        val OPERATION_DOCUMENT: String
            get() = "query snowRouteById(${'$'}filter: SnowRouteFilter, ${'$'}interval: TimeInterval!, ${'$'}snowDensityInterval: TimeInterval!, ${'$'}airTemperatureInterval: TimeInterval!, ${'$'}width: Int, ${'$'}resizeMode: ResizeMode, ${'$'}gravity: MediaCropGravity) { snowRoutes(filter: ${'$'}filter) { __typename ...snowRouteModel snowAreas { __typename ... on Node { id } ... on SnowRegion { id } ... on SnowZone { id } } avalancheForecasts { __typename ...avalancheForecast id } snowTelemetrySites { __typename ...snowTelemetrySite id } id } guides { publisher { name url } } }  fragment snowRouteModel on SnowRoute { id name purpose exitDescription description atesRating elevationLoss elevationGain slopeMax geometry location aspects url richcontent { lengthInMeters elevationGain elevationLoss elevationMax elevationMin routeType maxSlopeDegrees elevationPreview id } photos { contentUrl(width: ${'$'}width, resizeMode: ${'$'}resizeMode, gravity: ${'$'}gravity) } snowAreas { __typename ... on Node { id } ... on SnowRegion { id name } } __typename }  fragment avalancheForecast on AvalancheForecast { dangerRating dangerDescription id description name travelAdvice issuedAt expiresAt center { name } url __typename }  fragment snowTelemetrySite on SnowTelemetrySite { siteNumber id elevation stationId name snowAccumulation(interval: ${'$'}interval) { value status } snowDepth snowDensity(interval: ${'$'}snowDensityInterval) { value status } airTemperature(interval: ${'$'}airTemperatureInterval) { high low status } lastObservationAt __typename }"
    }

    /**
     * Both lists are non-null, and so are their element types.
     */
    data class Data(
        val snowRoutes: List<SnowRoute>,
        val guides: List<Guide>,
    ) : Query.Data

    /**
     * The snowRouteModel field holds the fields selected by the snowRouteModel fragment. The three
     * related lists are nullable because their fields are nullable in the response type.
     */
    data class SnowRoute(
        val __typename: String,
        val snowAreas: List<SnowArea>?,
        val avalancheForecasts: List<AvalancheForecast>?,
        val snowTelemetrySites: List<SnowTelemetrySite>?,
        val id: String,
        val snowRouteModel: SnowRouteModel,
    )

    /**
     * Each on* field matches one inline fragment on snowAreas: ... on Node, ... on SnowRegion and
     * ... on SnowZone. __typename tells which concrete type the entry is.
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
     * The nested fragment type is written with its full name because this class has the same
     * simple name.
     */
    data class AvalancheForecast(
        val __typename: String,
        val id: String,
        val avalancheForecast: com.galrotra.galrotra.richcontent.fragment.AvalancheForecast,
    )

    data class SnowTelemetrySite(
        val __typename: String,
        val id: String,
        val snowTelemetrySite: com.galrotra.galrotra.richcontent.fragment.SnowTelemetrySite,
    )

    /**
     * The publisher and both of its fields may be null, so callers must handle guides that lack
     * publisher details.
     */
    data class Guide(
        val publisher: Publisher?,
    )

    data class Publisher(
        val name: String?,
        val url: String?,
    )
}
