package com.galrotra.supergraph.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.TrailCameraPhotoConnection

public object GetAllTrailCameraPhotosCountQuerySelections {
  private val __trailCameraPhotosConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * first is fixed at 1 and no photo nodes are selected, so only totalCount is read from the
   * connection. Both the connection and totalCount may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailCameraPhotosConnection",
      type = TrailCameraPhotoConnection.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "filter",
          value = CompiledVariable("filter")
        ).build(),
        CompiledArgument.Builder(
          name = "first",
          value = 1
        ).build()
      ))
      .selections(__trailCameraPhotosConnection)
      .build()
  )
}
