/*
 * Describes a GraphQL query that looks up peaks matching a required filter and reads each peak's
 * id, location and name, with the document capping the result at one peak. The query class
 * supplies its id, document and name, and serializes filter through the variables adapter. The
 * response is decoded into Data, a list of Peak values whose location is held as a Mapbox geojson
 * Point.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.supergraph.adapter.PeakDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.PeakDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.selections.PeakDetailsQueryByIdQuerySelections
import com.galrotra.supergraph.type.PeakFilter

/**
 * filter is required and not wrapped, matching the non-null PeakFilter! variable; queries built
 * with equal filters are equal and share a hash.
 */
class PeakDetailsQueryByIdQuery(
  val filter: PeakFilter,
) : Query<PeakDetailsQueryByIdQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        PeakDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this,
                customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = PeakDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.galrotra.supergraph.type.Query.type
    ).selections(
            PeakDetailsQueryByIdQuerySelections.__root
    ).build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PeakDetailsQueryByIdQuery &&
                filter == other.filter
    }

    override fun hashCode(): Int = filter.hashCode()

    override fun toString(): String =
            "PeakDetailsQueryByIdQuery(filter=$filter)"

    /**
     * Because the document passes limit: 1, peaks holds at most one entry when the server honours
     * that limit, and it is empty when nothing matches.
     */
    class Data(
        val peaks: List<Peak>,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Data &&
                    peaks == other.peaks
        }

        override fun hashCode(): Int = peaks.hashCode()

        override fun toString(): String = "Data(peaks=$peaks)"
    }

    /**
     * Of the three properties only id is non-null; location and name may be absent from a result.
     */
    class Peak(
        val id: String,
        val location: Point?,
        val name: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Peak &&
                    id == other.id &&
                    location == other.location &&
                    name == other.name
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // Null fields contribute 0, so an id hash of 5 with both other fields null gives (5 *
            // 31 + 0) * 31 + 0 = 4805.
            result = result * 31 + (location?.hashCode() ?: 0)
            result = result * 31 + (name?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
                "Peak(id=$id, location=$location, name=$name)"
    }

    companion object {
        const val OPERATION_ID: String =
                "7881744108955978ffebe5dd102179ea1963b1493b83eaf628c6a6f6319e192e"

        /**
         * The limit is fixed in the document text rather than passed as a variable, so changing it
         * means editing this string.
         */
        val OPERATION_DOCUMENT: String =
                """
        |query peakDetailsQueryById(${'$'}filter: PeakFilter!) { peaks(filter: ${'$'}filter, limit: 1) { id location name } }
        """.trimMargin()

        const val OPERATION_NAME: String = "peakDetailsQueryById"
    }
}
