/*
 * Describes the vehicle models query: the models for the make variable, each with its model name
 * and a list of year strings. The VehicleModel object type and the make argument definition are
 * built inline rather than taken from generated type definitions.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLString

public object GetVehicleModelsAndYearsQuerySelections {
  private val __models: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "model", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "years", type = GraphQLString.type.notNull().list().notNull()).build(),
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "models",
      type = ObjectType.Builder(name = "VehicleModel").build().notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(CompiledArgumentDefinition.Builder(name = "make").build()).value(CompiledVariable("make")).build()
    )).selections(__models).build()
  )
}
