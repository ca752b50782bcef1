/*
 * Describes what is read for a bike route favorite: one nullable richPlace object whose fields all
 * come from the RichContentPlacePreview selection set.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.RichPlace

public object BikeRouteFavoriteModelSelections {
  /**
   * __typename is selected next to the fragment so the runtime can match the object against the
   * RichPlace type condition before it applies the preview fields.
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

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build()
  )
}
