/*
 * Describes a small GraphQL query that fetches one trailhead's snow routes by id and parses them
 * into Data. As in the hike variant, the id is placed into an inline filter in the document, so no
 * TrailheadFilter is built by the caller. Each snow route keeps its __typename next to a
 * SkiTourRoutePreviewModel, the same model the full details query uses for snow routes.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.TrailheadSkiRoutesQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.TrailheadSkiRoutesQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.selections.TrailheadSkiRoutesQueryByIdQuerySelections

/**
 * A trailhead's snow routes.
 */
data class TrailheadSkiRoutesQueryByIdQuery(
  val id: String,
) : Query<TrailheadSkiRoutesQueryByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes only the id variable; the filter object around it is part of the document text.
    TrailheadSkiRoutesQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = TrailheadSkiRoutesQueryByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(TrailheadSkiRoutesQueryByIdQuerySelections.__root).build()

  /**
   * Always a list, even for a single id, so callers take its first element, if there is one.
   */
  data class Data(
    val trailheads: List<Trailhead>,
  ) : Query.Data

  data class Trailhead(
    val id: String,
    val snowRoutes: List<SnowRoute>?,
  )

  /**
   * The fragment holds the route's own fields, such as aspects and avalanche forecasts; this
   * wrapper adds only __typename.
   */
  data class SnowRoute(
    val __typename: String,
    val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  companion object {
    const val OPERATION_ID: String = "3c4d5e6f708192a3b4c5d6e7f8091a2b3c4d5e6f708192a3b4c5d6e7f8091a23"

    /**
     * The trailheads filter is fixed to { id: $id }; BackcountryPhotoModel is appended because
     * SkiTourRoutePreviewModel spreads it for its photos.
     */
    val OPERATION_DOCUMENT: String = "query trailheadSkiRoutesQueryById(\$id: ID!) { trailheads(filter: { id: \$id }) { id snowRoutes { __typename ...SkiTourRoutePreviewModel } } } fragment SkiTourRoutePreviewModel on SnowRoute { id aspects atesRating avalancheForecasts { dangerRating } elevationGain elevationLoss length name photos { __typename ...BackcountryPhotoModel } promotionReasons purpose richPlace { id } __typename } fragment BackcountryPhotoModel on Photo { id caption contentUrl }"

    const val OPERATION_NAME: String = "trailheadSkiRoutesQueryById"
  }
}
