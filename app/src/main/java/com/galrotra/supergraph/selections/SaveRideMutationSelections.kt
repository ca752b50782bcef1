/*
 * Describes the response of a mutation that saves a ride: saveRide is called with the id, ride and
 * customRide variables, and only the saved Ride's id is read back.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.Ride

public object SaveRideMutationSelections {
  /**
   * Both saveRide (Ride!) and id (ID!) are non-null, so a response missing either breaks the
   * declared types.
   */
  private val __saveRide: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
  )

  /**
   * Each argument definition is built inline by name, not taken from a Mutation constant.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "saveRide",
      type = Ride.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(CompiledArgumentDefinition.Builder(name = "id").build()).value(CompiledVariable("id")).build(),
      CompiledArgument.Builder(CompiledArgumentDefinition.Builder(name = "ride").build()).value(CompiledVariable("ride")).build(),
      CompiledArgument.Builder(CompiledArgumentDefinition.Builder(name = "customRide").build()).value(CompiledVariable("customRide")).build()
    )).selections(__saveRide).build()
  )
}
