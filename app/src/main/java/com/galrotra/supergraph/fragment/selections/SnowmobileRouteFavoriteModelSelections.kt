/*
 * Describes what a saved snowmobile route reads: scalar details such as name, description, five
 * elevation figures, length and a GeoJSON point, plus a list of photos and an optional richPlace.
 * richPlace's fields come from RichContentPlacePreviewSelections.__root and apply only when the
 * returned __typename is RichPlace. Both private lists sit above __root so they are initialized
 * before __root reads them.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.URL

public object SnowmobileRouteFavoriteModelSelections {
  /**
   * Each photo must carry a non-null id, but its url may be null.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The fragment's possibleTypes contains only RichPlace, so for any other returned __typename,
   * only __typename itself is read.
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

  /**
   * photos is non-null at both the list and the item level, so a route without photos must arrive
   * as an empty list. richPlace as a whole may be null, and so may every scalar except id.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGain",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationLoss",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationMax",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationMin",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationNetGain",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "length",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build()
  )
}
