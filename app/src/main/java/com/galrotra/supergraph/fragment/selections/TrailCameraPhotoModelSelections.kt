/*
 * Describes a single trail camera photo: its id, content URL, capture and upload times, tags, and
 * the camera that took it. The camera is reduced to its non-null id, the same field
 * TrailCameraModelSelections.__root reads first for a camera. That shared id is the only link
 * between a photo and a full camera record.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.TrailCameraPhotoTag
import com.galrotra.supergraph.type.Trailcam

public object TrailCameraPhotoModelSelections {
  /**
   * tags is a nullable list whose entries may also be null. Each entry contributes only its tag
   * string.
   */
  private val __tags: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tag",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Only the camera's id is read. The photo carries no other camera details.
   */
  private val __trailCamera: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * contentUrl and capturedAtLocal are plain strings here, while uploadedAt uses the Time scalar.
   * Only id is non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "contentUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "capturedAtLocal",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "uploadedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "tags",
      type = TrailCameraPhotoTag.type.list()
    ).selections(__tags).build(),
    CompiledField.Builder(
      name = "trailCamera",
      type = Trailcam.type
    ).selections(__trailCamera).build()
  )
}
