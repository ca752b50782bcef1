/*
 * Describes a paged photo query scoped to one trail camera: it reads `trailCamera(id:
 * $trailCameraId)` and, within it, the camera's `photos` connection with `first`, `after`, `sort`
 * and `filter` variables. Below the camera level, the node, edges, page info and connection lists
 * have the same shape as the top-level photo query. They are separate copies, though, so editing
 * one leaves the other unchanged.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.TrailCameraPhotoModelSelections
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.TrailCameraPhoto
import com.galrotra.supergraph.type.TrailCameraPhotoConnection
import com.galrotra.supergraph.type.TrailCameraPhotoEdge
import com.galrotra.supergraph.type.Trailcam

public object GetTrailCameraPhotosQuerySelections {
  /**
   * Photo nodes are matched on the `__typename` `TrailCameraPhoto` and then read through the
   * shared TrailCameraPhotoModelSelections fragment.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TrailCameraPhoto",
      possibleTypes = listOf("TrailCameraPhoto")
    ).selections(TrailCameraPhotoModelSelections.__root).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = TrailCameraPhoto.type
    ).selections(__node).build()
  )

  /**
   * `hasNextPage` is required and `endCursor` is nullable: a caller pages by passing the returned
   * `endCursor` as `$after` until `hasNextPage` is false.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = TrailCameraPhotoEdge.type.list()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type
    ).selections(__pageInfo).build()
  )

  /**
   * The photos argument definitions come from Trailcam, not Query, because `photos` is a field of
   * the camera object. The variable names match those of the top-level photo query.
   */
  private val __trailCamera: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "photos",
      type = TrailCameraPhotoConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Trailcam.__photos_first).value(CompiledVariable("first")).build(),
      CompiledArgument.Builder(Trailcam.__photos_after).value(CompiledVariable("after")).build(),
      CompiledArgument.Builder(Trailcam.__photos_sort).value(CompiledVariable("sort")).build(),
      CompiledArgument.Builder(Trailcam.__photos_filter).value(CompiledVariable("filter")).build()
    )).selections(__photos).build()
  )

  /**
   * The camera id comes from `$trailCameraId`, a variable separate from the four photo variables.
   * `trailCamera` has no notNull, so a missing camera yields null and no photos.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailCamera",
      type = Trailcam.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__trailCamera_id).value(CompiledVariable("trailCameraId")).build()
    )).selections(__trailCamera).build()
  )
}
