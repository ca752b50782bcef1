/*
 * Describes a GraphQL query for the photo count of one trail camera, looked up by its ID, with an
 * optional per-camera filter. The client sends document() or id(), writes trailCameraId and filter
 * through serializeVariables, and decodes the reply with adapter() into Data, which nests
 * TrailCamera and then Photos. The two constructor values are the only state and feed equals,
 * hashCode and toString.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetTrailCameraPhotosCountQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetTrailCameraPhotosCountQuery_VariablesAdapter
import com.galrotra.supergraph.selections.GetTrailCameraPhotosCountQuerySelections
import com.galrotra.supergraph.type.SingleTrailCameraPhotoFilter

class GetTrailCameraPhotosCountQuery(
  val trailCameraId: String,
  val filter: Optional<SingleTrailCameraPhotoFilter?> = Optional.Absent
) : Query<GetTrailCameraPhotosCountQuery.Data> {
  override fun id(): String = "b43d468b570158a65ba818a1ae339fe5fdcdcc5bfc5908f483e0acd09f33dda0"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "getTrailCameraPhotosCount"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    GetTrailCameraPhotosCountQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = GetTrailCameraPhotosCountQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(GetTrailCameraPhotosCountQuerySelections.__root).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    return other is GetTrailCameraPhotosCountQuery && other.trailCameraId == trailCameraId &&
        other.filter == filter
  }

  override fun hashCode(): Int {
    var result = trailCameraId.hashCode()

    // Combines the two hashes with a multiplier of 31; for example, hashes 7 and 3 give 31 * 7 + 3
    // = 220, while swapping them gives 31 * 3 + 7 = 100, so field order matters.
    result = 31 * result + filter.hashCode()
    return result
  }

  override fun toString(): String =
      "GetTrailCameraPhotosCountQuery(trailCameraId=$trailCameraId, filter=$filter)"

  data class Data(
    val trailCamera: TrailCamera
  ) : Query.Data

  /**
   * trailCamera is non-null in Data, but photos and its totalCount may be null, so a missing count
   * must be handled at either level. id and __typename come from the selection set alongside
   * photos.
   */
  data class TrailCamera(
    val photos: Photos?,
    val id: String,
    val __typename: String
  )

  data class Photos(
    val totalCount: Int?
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
          "query getTrailCameraPhotosCount(${'$'}trailCameraId: ID!, ${'$'}filter: SingleTrailCameraPhotoFilter) { trailCamera(id: ${'$'}trailCameraId) { photos(first: 1, filter: ${'$'}filter) { totalCount } id __typename } }"
  }
}
