/*
 * Selects a route preview: common route scalars, photos, amenities, and extra fields that depend
 * on the concrete route type. Photo fields come from BackcountryPhotoModelSelections.__root
 * through an inline fragment on Photo, so changing that shared selection changes what every photo
 * here reads. HikeRoute and BikeRoute each add their own difficulty field and a richPlace id
 * through separate fragments.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryPhotoModelSelections
import com.galrotra.supergraph.type.Amenity
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.BoundingBox
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.RoutePromotionReason

object RouteDetailsPreviewModelSelections {
  /**
   * __typename sits beside the Photo fragment so each element's concrete type can be checked
   * against possibleTypes before the shared photo fields are applied. An element of any other type
   * would get only __typename.
   */
  private val __photo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(BackcountryPhotoModelSelections.__root).build()
  )

  private val __amenity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Holds the same field as __richPlace but is kept as its own list, one for each fragment, so
   * editing one changes only that fragment's richPlace.
   */
  private val __richPlace2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Here identifiers is [String!], photos is [Photo!]! with no limit argument, and amenities is
   * [Amenity!]. The two trailing fragments apply only when __typename is HikeRoute or BikeRoute.
   * For example, a HikeRoute yields hikeDifficulty and richPlace.id, while a route of any other
   * type yields neither difficulty field.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "identifiers",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = RoutePromotionReason.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "length",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGain",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "extent",
      type = BoundingBox.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(__photo).build(),
    CompiledField.Builder(
      name = "amenities",
      type = Amenity.type.notNull().list()
    ).selections(__amenity).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(listOf(CompiledField.Builder(
      name = "hikeDifficulty",
      type = HikeRouteDifficultyRating.type
    ).build(), CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build())).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(listOf(CompiledField.Builder(
      name = "bikeDifficulty",
      type = BikeRouteDifficultyRating.type
    ).build(), CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace2).build())).build()
  )
}
