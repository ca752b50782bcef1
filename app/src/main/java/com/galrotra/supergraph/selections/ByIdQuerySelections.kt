/*
 * Describes a single-place query: `place(id: $id)` returns one required RichPlace, read through
 * RichContentPlaceModelSelections, the same fragment the category query uses.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RichContentPlaceModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace

public object ByIdQuerySelections {
  /**
   * Same shape as an element of the category result: `__typename`, then the fragment limited to
   * RichPlace.
   */
  private val __place: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf("RichPlace")
    ).selections(RichContentPlaceModelSelections.__root).build()
  )

  /**
   * `RichPlace.type.notNull()` makes the place required, so a response with a null `place` does
   * not fit this shape.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "place",
      type = RichPlace.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__place_id).value(CompiledVariable("id")).build()
    )).selections(__place).build()
  )
}
