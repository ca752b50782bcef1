/*
 * Describes, as Apollo compiled selections, the shape of a query for trailheads matching an id
 * variable, along with each trailhead's snow routes. The root field passes a filter argument whose
 * id entry is bound to the id variable. Each trailhead selects its id and its snowRoutes. Each
 * snow route selects __typename and a fragment built from SkiTourRoutePreviewModelSelections.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.SkiTourRoutePreviewModelSelections
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.Trailhead

object TrailheadSkiRoutesQueryByIdQuerySelections {
  /**
   * __typename lets the parser test the fragment's SnowRoute type condition, whose only possible
   * type is SnowRoute itself.
   */
  private val __snowRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(SkiTourRoutePreviewModelSelections.__root).build()
  )

  /**
   * snowRoutes may be null as a whole, but no element in it may be null.
   */
  private val __trailhead: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "snowRoutes",
      type = SnowRoute.type.notNull().list()
    ).selections(__snowRoute).build()
  )

  /**
   * Must follow __trailhead, because object properties initialize top to bottom. The trailheads
   * list and its elements are both non-null, and the filter is sent as {id: $id}.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailheads",
      type = Trailhead.type.notNull().list().notNull()
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(mapOf("id" to CompiledVariable("id"))).build())).selections(__trailhead).build()
  )
}
