/*
 * Fetches one page of trail camera photos, with page size, cursor, sort order and filter all
 * optional and Absent by default. The identity methods return companion constants. The variables
 * adapter sends whichever of the four variables the instance carries. The response adapter builds
 * a connection of edges whose nodes wrap the trailCameraPhotoModel fragment, with page info for
 * moving on.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetAllTrailCameraPhotosQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetAllTrailCameraPhotosQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.TrailCameraPhotoModel
import com.galrotra.supergraph.selections.GetAllTrailCameraPhotosQuerySelections
import com.galrotra.supergraph.type.TrailCameraPhotoFilter
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption

/**
 * One page of the photos of all the user's cameras: at most `first` after the `after` cursor, in the given order, narrowed by the filter.
 */
public data class GetAllTrailCameraPhotosQuery(
  public val first: Optional<Int?> = Optional.absent(),
  public val after: Optional<String?> = Optional.absent(),
  public val sort: Optional<TrailCameraPhotosTimestampSortOption?> = Optional.absent(),
  public val filter: Optional<TrailCameraPhotoFilter?> = Optional.absent(),
) : Query<GetAllTrailCameraPhotosQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This file builds its defaults with Optional.absent() instead of the Optional.Absent used
    // elsewhere. The document declares all four variables as nullable, so any of them can be left
    // out.
    GetAllTrailCameraPhotosQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = GetAllTrailCameraPhotosQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
          .selections(GetAllTrailCameraPhotosQuerySelections.__root)
          .build()

  public data class Data(
    public val trailCameraPhotosConnection: TrailCameraPhotosConnection?,
  ) : Query.Data

  /**
   * Both the edges list and each edge in it are nullable, so paging code has to skip null edges as
   * well as null nodes.
   */
  data class TrailCameraPhotosConnection(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo?,
  )

  data class Edge(
    val node: Node?,
  )

  /**
   * Each photo keeps __typename beside the fragment model. The fragment model holds the id, URL,
   * capture and upload times, tags and camera id.
   */
  data class Node(
    val __typename: String,
    val trailCameraPhotoModel: TrailCameraPhotoModel,
  )

  /**
   * To page, pass one page's endCursor as after on the next instance, keeping first the same. Stop
   * when hasNextPage is false. endCursor is nullable, so a page can end without a cursor to
   * continue from.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "f50b8d333269510584d929bd897c57420ea49828fc94562373ccf06fcc8560df"

    /**
     * The fragment selects only trailCamera { id }, so a photo links back to its camera by id
     * alone, and camera details need another query.
     */
    public val OPERATION_DOCUMENT: String =
        "query getAllTrailCameraPhotos(${'$'}first: Int, ${'$'}after: String, ${'$'}sort: TrailCameraPhotosTimestampSortOption, ${'$'}filter: TrailCameraPhotoFilter) { trailCameraPhotosConnection(first: ${'$'}first, after: ${'$'}after, sort: ${'$'}sort, filter: ${'$'}filter) { edges { node { __typename ...trailCameraPhotoModel } } pageInfo { hasNextPage endCursor } } }  fragment trailCameraPhotoModel on TrailCameraPhoto { id contentUrl capturedAtLocal uploadedAt tags { tag } trailCamera { id } }"

    public const val OPERATION_NAME: String = "getAllTrailCameraPhotos"
  }
}
