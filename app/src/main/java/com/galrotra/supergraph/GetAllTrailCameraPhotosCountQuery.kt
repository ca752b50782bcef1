/*
 * Describes a read-only GraphQL query that asks the server for the total number of trail camera
 * photos across all cameras, optionally narrowed by a filter. The Apollo client sends either
 * document() or id(), calls serializeVariables to write the filter, and decodes the reply through
 * adapter() into Data. rootField() supplies the selection tree rooted at the Query type. The
 * filter is the only state, and it drives equals, hashCode and toString.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetAllTrailCameraPhotosCountQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetAllTrailCameraPhotosCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.GetAllTrailCameraPhotosCountQuerySelections
import com.galrotra.supergraph.type.TrailCameraPhotoFilter

class GetAllTrailCameraPhotosCountQuery(
  val filter: Optional<TrailCameraPhotoFilter?> = Optional.Absent
) : Query<GetAllTrailCameraPhotosCountQuery.Data> {
  /**
   * Fixed operation identifier kept beside the document text; Apollo can send it instead of the
   * full query string.
   */
  override fun id(): String = "b749966353671f383d342775f0c5353bc20110b63b66c6e717a0a44e2bdf0fae"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "getAllTrailCameraPhotosCount"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetAllTrailCameraPhotosCountQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetAllTrailCameraPhotosCountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(GetAllTrailCameraPhotosCountQuerySelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    return other is GetAllTrailCameraPhotosCountQuery && other.filter == filter
  }

  override fun hashCode(): Int = filter.hashCode()

  override fun toString(): String = "GetAllTrailCameraPhotosCountQuery(filter=$filter)"

  /**
   * Both trailCameraPhotosConnection and its totalCount are nullable, so callers must handle a
   * missing count at either level.
   */
  data class Data(
    val trailCameraPhotosConnection: TrailCameraPhotosConnection?
  ) : Query.Data

  data class TrailCameraPhotosConnection(
    val totalCount: Int?
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
          "query getAllTrailCameraPhotosCount(${'$'}filter: TrailCameraPhotoFilter) { trailCameraPhotosConnection(first: 1, filter: ${'$'}filter) { totalCount } }"
  }
}
