/*
 * Describes, as a tree of Apollo compiled selections, which fields are read for a rich place
 * preview: the place's own scalars plus nested route, attributes, geometry and attachments
 * objects. Each private list is the child selection set of one object field or one inline
 * fragment, and __root ties them together by passing them to selections(), so the nesting of these
 * lists is the shape of the response. An object's properties initialize in textual order, so each
 * list must be declared above the list that uses it, or it would be read before it is set. Type
 * wrappers apply inside out: Photo.type.notNull().list().notNull() means [Photo!]!.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AttachmentPhoto
import com.galrotra.supergraph.type.Attachments
import com.galrotra.supergraph.type.Attributes
import com.galrotra.supergraph.type.BoundingBox
import com.galrotra.supergraph.type.Coordinate
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.Geometry
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.NamedPlace
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.supergraph.type.State
import com.galrotra.supergraph.type.URL

/**
 * Only __root is public; every other list is reachable only through the selections() calls that
 * nest it under __root.
 */
public object RichContentPlacePreviewSelections {
  private val __state: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each nearby place gives its name and, one level deeper through __state, the state's
   * abbreviation, so the path near → state → abbreviation is two objects deep.
   */
  private val __near: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = State.type
    ).selections(__state).build()
  )

  /**
   * contentUrl is requested with fixed arguments, width 300 and resizeMode "FILL". Apollo's
   * normalized cache includes a field's arguments in how it identifies that field, so changing
   * either value makes this selection read and write a different stored field than before.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentUrl",
      type = URL.type
    ).arguments(listOf(
      CompiledArgument.Builder(Photo.__contentUrl_width).value(300).build(),
      CompiledArgument.Builder(Photo.__contentUrl_resizeMode).value("FILL").build()
    )).build()
  )

  /**
   * Shared by the BikeRoute, HikeRoute, OffroadRoute and SnowmobileRoute fragments in __route. For
   * those four types it adds only the non-null id, which __route also selects directly.
   */
  private val __onId: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Applied only when the route's __typename is SnowRoute. All three fields are nullable, so a
   * snow route may come back with any of them missing.
   */
  private val __onSnowRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "atesRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "purpose",
      type = SnowRoutePurpose.type
    ).build(),
    CompiledField.Builder(
      name = "slopeMax",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Route fields selected for every route type, followed by inline fragments that apply per
   * concrete type. The __typename field at the top is what the fragments' possibleTypes are
   * matched against. Wrappers: identifiers is [URL!], where the list may be null but its entries
   * may not; near is [NamedPlace!]; photos is [Photo!]!, passed the argument limit 1, and the list
   * itself must always be present.
   */
  private val __route: List<CompiledSelection> = listOf(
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
      type = URL.type.notNull().list()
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
      name = "pathKind",
      type = RoutePathKind.type
    ).build(),
    CompiledField.Builder(
      name = "extent",
      type = BoundingBox.type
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
      name = "near",
      type = NamedPlace.type.notNull().list()
    ).selections(__near).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Route.__photos_limit).value(1).build()
    )).selections(__photos).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(__onId).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(__onId).build(),
    CompiledFragment.Builder(
      typeCondition = "OffroadRoute",
      possibleTypes = listOf("OffroadRoute")
    ).selections(__onId).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowmobileRoute",
      possibleTypes = listOf("SnowmobileRoute")
    ).selections(__onId).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(__onSnowRoute).build()
  )

  /**
   * Flat attribute scalars covering bike, hike, motor and snow use. All are nullable and none has
   * sub-selections.
   */
  private val __attributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bike",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "hikeBackpack",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "hikeDifficultyDisplay",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hikeHours",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "routeType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "motorHours",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "technicalRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "difficultyRating",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "technicalRatingAggregate",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "colorRating",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "backcountrySkiBoard",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "crossCountrySki",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "snowshoeMicrospike",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "lengthInMeters",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGain",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationLoss",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Both coordinates are non-null floats, and pointOnSurface is itself non-null, so whenever
   * geometry is present a point with both lat and lon is expected.
   */
  private val __pointOnSurface: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lon",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  private val __geometry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pointOnSurface",
      type = Coordinate.type.notNull()
    ).selections(__pointOnSurface).build()
  )

  private val __attachmentPhotos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * photos is [AttachmentPhoto!]!, a non-null list of non-null items, yet each item's url is
   * nullable.
   */
  private val __attachments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "photos",
      type = AttachmentPhoto.type.notNull().list().notNull()
    ).selections(__attachmentPhotos).build()
  )

  /**
   * Top-level selection set for this fragment. id, name, __typename and category are non-null
   * strings. route is the only nullable object field here, while attributes, geometry and
   * attachments are non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "route",
      type = Route.type
    ).selections(__route).build(),
    CompiledField.Builder(
      name = "attributes",
      type = Attributes.type.notNull()
    ).selections(__attributes).build(),
    CompiledField.Builder(
      name = "geometry",
      type = Geometry.type.notNull()
    ).selections(__geometry).build(),
    CompiledField.Builder(
      name = "attachments",
      type = Attachments.type.notNull()
    ).selections(__attachments).build()
  )
}
