/*
 * Describes a query that fetches one trail camera by id and, from it, the count of its photos
 * matching a filter. Selections nest three deep: __root selects the camera, __trailCamera selects
 * its photos connection plus id and __typename, and __photos reads totalCount. Each inner list is
 * declared above the list that uses it, since object properties initialize in order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.TrailCameraPhotoConnection
import com.galrotra.supergraph.type.Trailcam

public object GetTrailCameraPhotosCountQuerySelections {
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * photos gets the filter variable and the literal first of 1; id and __typename are required,
   * unlike the nullable photos and totalCount.
   */
  private val __trailCamera: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "photos",
      type = TrailCameraPhotoConnection.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(CompiledVariable("filter")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("first").build()).value(1).build()
      ))
      .selections(__photos)
      .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The argument is named id but reads the variable trailCameraId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailCamera",
      type = Trailcam.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("id").build()).value(CompiledVariable("trailCameraId")).build()
      ))
      .selections(__trailCamera)
      .build()
  )
}
