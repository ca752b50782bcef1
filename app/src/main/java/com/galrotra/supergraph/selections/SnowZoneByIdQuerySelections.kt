/*
 * Describes a query that fetches one snow zone by id and reads it through a shared fragment's
 * selections. The root snowZone field is nullable and takes its id argument from the snowZoneId
 * variable; within it, __typename, the fragment and id are all selected.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.snowZoneModelSelections
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.SnowZone

public object SnowZoneByIdQuerySelections {
  /**
   * __typename tells which concrete type came back; the fragment's fields apply only when that
   * type is SnowZone, and id is selected outside the fragment as well.
   */
  private val __snowZone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowZone",
      possibleTypes = listOf("SnowZone")
    )
      .selections(snowZoneModelSelections.__root)
      .build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
    ,
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowZone",
      type = SnowZone.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("id").build()).value(CompiledVariable("snowZoneId")).build()
      ))
      .selections(__snowZone)
      .build()
  )
}
