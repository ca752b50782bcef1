/*
 * Describes the hike rich-place previews query. It reads the hike routes matching the filter
 * variable, and for each route its rich place through the shared rich-content preview fragment.
 * Child lists are declared above their parents because object properties initialize in order, and
 * __root is the entry point.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RichContentPlacePreviewSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace

public object HikeRichPlacePreviewsByIdQuerySelections {
  /**
   * The fragment's fields apply only when the returned __typename is RichPlace. The richPlace
   * field wrapping this list is nullable, so a route without a rich place carries null.
   */
  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf("RichPlace")
    ).selections(RichContentPlacePreviewSelections.__root).build()
  )

  private val __hikeRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hikeRoutes",
      type = HikeRoute.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__hikeRoutes_filter).value(CompiledVariable("filter")).build()
    )).selections(__hikeRoutes).build()
  )
}
