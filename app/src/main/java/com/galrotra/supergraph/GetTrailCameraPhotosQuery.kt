/*
 * Defines a paged GraphQL query for one trail camera's photos. It takes a required camera id and
 * four Optional inputs for page size, cursor, order and filter. serializeVariables hands these to
 * the variables adapter, adapter() parses the reply into Data, and rootField() gives the compiled
 * selection tree. The reply has the cursor-connection shape: edges of nodes plus pageInfo. While
 * hasNextPage is true, pageInfo.endCursor is the value a following query passes as `after`.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetTrailCameraPhotosQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetTrailCameraPhotosQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.TrailCameraPhotoModel
import com.galrotra.supergraph.selections.GetTrailCameraPhotosQuerySelections
import com.galrotra.supergraph.type.SingleTrailCameraPhotoFilter
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption

/**
 * One page of one camera's photos: at most `first` after the `after` cursor, in the given order, narrowed by the filter.
 */
public data class GetTrailCameraPhotosQuery(
  public val trailCameraId: String,
  public val first: Optional<Int?> = Optional.absent(),
  public val after: Optional<String?> = Optional.absent(),
  public val sort: Optional<TrailCameraPhotosTimestampSortOption?> = Optional.absent(),
  public val filter: Optional<SingleTrailCameraPhotoFilter?> = Optional.absent(),
) : Query<GetTrailCameraPhotosQuery.Data> {
  /**
   * Returns the same constant whatever the variables are, whereas data-class equality compares all
   * five properties. GetTrailCameraPhotosQuery("a") equals GetTrailCameraPhotosQuery("a",
   * Optional.absent()), but not one built with first = Optional.present(null).
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this query itself, so the adapter reads every constructor property from it;
    // withDefaultValues is forwarded unchanged.
    GetTrailCameraPhotosQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = GetTrailCameraPhotosQuery_ResponseAdapter.Data.obj()

  /**
   * A new CompiledField is built on each call, rooted at a field named "data" of the schema's
   * Query type.
   */
  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
          .selections(GetTrailCameraPhotosQuerySelections.__root)
          .build()

  /**
   * Every level under Data is nullable. Reaching a photo takes trailCamera?.photos?.edges?, and
   * then edge?.node?.trailCameraPhotoModel for each edge.
   */
  public data class Data(
    public val trailCamera: TrailCamera?,
  ) : Query.Data

  data class TrailCamera(
    val photos: Photos?,
  )

  /**
   * The edges list may be null, and so may any single edge inside it.
   */
  data class Photos(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo?,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val trailCameraPhotoModel: TrailCameraPhotoModel,
  )

  /**
   * hasNextPage is never null, but endCursor may be; a null endCursor leaves nothing to pass as
   * the next `after`.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "de120c71741834128ede68d06f1ca56a667280d75dd4888b7731f49a9b8feb33"

    /**
     * `${'$'}` yields a literal dollar sign, whereas a bare `$trailCameraId` would be read as a
     * Kotlin string template. Only trailCameraId is declared non-null (ID!), which is why it alone
     * is a plain String property.
     */
    public val OPERATION_DOCUMENT: String =
        "query getTrailCameraPhotos(${'$'}trailCameraId: ID!, ${'$'}first: Int, ${'$'}after: String, ${'$'}sort: TrailCameraPhotosTimestampSortOption, ${'$'}filter: SingleTrailCameraPhotoFilter) { trailCamera(id: ${'$'}trailCameraId) { photos(first: ${'$'}first, after: ${'$'}after, sort: ${'$'}sort, filter: ${'$'}filter) { edges { node { __typename ...trailCameraPhotoModel } } pageInfo { hasNextPage endCursor } } } }  fragment trailCameraPhotoModel on TrailCameraPhoto { id contentUrl capturedAtLocal uploadedAt tags { tag } trailCamera { id } }"

    public const val OPERATION_NAME: String = "getTrailCameraPhotos"
  }
}
