/*
 * Describes a small GraphQL query that fetches one trailhead's hike routes by id and parses them
 * into Data. The id variable is placed into an inline filter object in the document, so callers
 * pass a plain id instead of building a TrailheadFilter. Each hike route keeps its __typename next
 * to a RouteDetailsPreviewModel, the same model the full trailhead details query uses for its hike
 * routes.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.TrailheadHikeRoutesQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.TrailheadHikeRoutesQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.selections.TrailheadHikeRoutesQueryByIdQuerySelections

/**
 * A trailhead's hike routes.
 */
data class TrailheadHikeRoutesQueryByIdQuery(
  val id: String,
) : Query<TrailheadHikeRoutesQueryByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes only the id variable; the filter object around it is built inside the document text.
    TrailheadHikeRoutesQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = TrailheadHikeRoutesQueryByIdQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(TrailheadHikeRoutesQueryByIdQuerySelections.__root).build()

  /**
   * The reply is still a list even though one id is asked for, so callers take its first element,
   * if there is one.
   */
  data class Data(
    val trailheads: List<Trailhead>,
  ) : Query.Data

  /**
   * A null hikeRoutes stays distinct from an empty list.
   */
  data class Trailhead(
    val id: String,
    val hikeRoutes: List<HikeRoute>?,
  )

  data class HikeRoute(
    val __typename: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  companion object {
    const val OPERATION_ID: String = "2b3c4d5e6f708192a3b4c5d6e7f8091a2b3c4d5e6f708192a3b4c5d6e7f80912"

    /**
     * The literal { id: $id } inside trailheads lets the ID! variable stand in for a whole
     * TrailheadFilter; BackcountryPhotoModel is appended because RouteDetailsPreviewModel spreads
     * it.
     */
    val OPERATION_DOCUMENT: String = "query trailheadHikeRoutesQueryById(\$id: ID!) { trailheads(filter: { id: \$id }) { id hikeRoutes { __typename ...RouteDetailsPreviewModel } } } fragment RouteDetailsPreviewModel on Route { __typename id identifiers name promotionReasons location length elevationGain extent photos { __typename ...BackcountryPhotoModel } amenities { name } ... on HikeRoute { hikeDifficulty richPlace { id } } ... on BikeRoute { bikeDifficulty richPlace { id } } } fragment BackcountryPhotoModel on Photo { id caption contentUrl }"

    const val OPERATION_NAME: String = "trailheadHikeRoutesQueryById"
  }
}
