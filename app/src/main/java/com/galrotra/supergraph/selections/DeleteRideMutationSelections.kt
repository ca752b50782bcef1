/*
 * Describes a mutation that calls `deleteRide(id: $id)` and reads back only its nullable Boolean
 * result.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.GraphQLBoolean

public object DeleteRideMutationSelections {
  /**
   * The field is a scalar, so it carries arguments but no `.selections(...)`; the `id` argument
   * definition is built inline by name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteRide",
      type = GraphQLBoolean.type
    ).arguments(listOf(
      CompiledArgument.Builder(CompiledArgumentDefinition.Builder(name = "id").build()).value(CompiledVariable("id")).build()
    )).build()
  )
}
