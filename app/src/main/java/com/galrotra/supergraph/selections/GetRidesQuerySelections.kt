/*
 * Describes a query that reads the `rides` list with no arguments, each ride through
 * RideModelSelections.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RideModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Ride

public object GetRidesQuerySelections {
  /**
   * Each element gets `__typename` and, when that typename is `Ride`, the full ride fragment.
   */
  private val __rides: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Ride",
      possibleTypes = listOf("Ride")
    ).selections(RideModelSelections.__root).build()
  )

  /**
   * `Ride.type.list().notNull()` is `[Ride]!`: the list must be present, but its elements may be
   * null; no arguments are sent.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rides",
      type = Ride.type.list().notNull()
    ).selections(__rides).build()
  )
}
