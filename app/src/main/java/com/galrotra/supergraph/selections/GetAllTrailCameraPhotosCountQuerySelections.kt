/*
 * Describes a query that reads only the total number of trail camera photos matching a filter,
 * through a connection field whose result is read for totalCount alone.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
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
   * filter comes from a variable, but first is the literal 1, so callers cannot change it; both
   * the connection and totalCount are nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailCameraPhotosConnection",
      type = TrailCameraPhotoConnection.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(CompiledVariable("filter")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("first").build()).value(1).build()
      ))
      .selections(__trailCameraPhotosConnection)
      .build()
  )
}
