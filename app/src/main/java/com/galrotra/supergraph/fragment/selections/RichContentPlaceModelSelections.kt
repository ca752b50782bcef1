/*
 * Describes a full rich content place: non-null identity strings, a linked route, photo
 * attachments, a large attributes block and its geometry. The route field is polymorphic: shared
 * fields are read for any route type, and per-type fragments add either a rating set or a smaller
 * favorite set, depending on __typename. Private lists are attached to parent fields with
 * selections() and gathered in __root, the only public list.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AggregateRating
import com.galrotra.supergraph.type.AttachmentPhoto
import com.galrotra.supergraph.type.Attachments
import com.galrotra.supergraph.type.Attributes
import com.galrotra.supergraph.type.CommentConnection
import com.galrotra.supergraph.type.Coordinate
import com.galrotra.supergraph.type.GeoJSONCoordinates
import com.galrotra.supergraph.type.Geobuf
import com.galrotra.supergraph.type.Geometry
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RoutePromotionReason

/**
 * __root reads every private list declared above it while the object initializes, so new child
 * lists must be declared before the lists that nest them.
 */
public object RichContentPlaceModelSelections {
  /**
   * ratingCount and ratingValue are both nullable, so an aggregate rating may carry one without
   * the other. The set is used under communityQualityRating in __onRated as plain fields, with no
   * __typename or fragment.
   */
  private val __communityQualityRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ratingCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "ratingValue",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Only the comment total is read, not the comments themselves, so this set gives a count without
   * any edges or paging.
   */
  private val __commentsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * __onRated is the set for HikeRoute and BikeRoute: the three __onFavorited fields plus the
   * community rating, four local expert ratings and the comment count. Its commentsConnection uses
   * the count-only set above, while the hike route details selection set reads full comments
   * through CommentConnectionSelections.
   */
  private val __onRated: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "communityQualityRating",
      type = AggregateRating.type
    ).selections(__communityQualityRating).build(),
    CompiledField.Builder(
      name = "localExpertComplexityRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "localExpertDifficultyRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "localExpertQualityRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "localExpertSolitudeRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "commentsConnection",
      type = CommentConnection.type
    ).selections(__commentsConnection).build()
  )

  /**
   * __onFavorited is the smaller set with only id, name and the favorited flag. OffroadRoute,
   * SnowmobileRoute and SnowRoute all point at this one list, so a change here reaches all three
   * types at once.
   */
  private val __onFavorited: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Fields outside the fragments, __typename, id, name and promotionReasons, are read for any
   * route type; each fragment adds its fields only when __typename equals its single possible
   * type, so the fragments rely on the __typename selected first. For example, a route with
   * __typename SnowRoute yields id, name, promotionReasons and favorited, while HikeRoute also
   * yields ratings and totalCount; a type that is not listed gets only the shared fields. id and
   * name appear both outside and inside fragments, and GraphQL merges such repeated fields into
   * one value.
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
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = RoutePromotionReason.type.notNull().list()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(__onRated).build(),
    CompiledFragment.Builder(
      typeCondition = "OffroadRoute",
      possibleTypes = listOf("OffroadRoute")
    ).selections(__onFavorited).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowmobileRoute",
      possibleTypes = listOf("SnowmobileRoute")
    ).selections(__onFavorited).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(__onFavorited).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(__onRated).build()
  )

  /**
   * Each attachment photo is read by its nullable url only.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * photos is [AttachmentPhoto!]!, so the list and its entries are non-null, though the list may
   * be empty.
   */
  private val __attachments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "photos",
      type = AttachmentPhoto.type.notNull().list().notNull()
    ).selections(__photos).build()
  )

  /**
   * Every attribute is a nullable leaf; areaIds and elevationPreview are lists that may be null as
   * a whole but hold no null entries. The set mixes text descriptions, boolean vehicle and
   * activity flags such as bike, suv and snowmobile, integer technical ratings and vertical
   * descent, and float measures such as elevations, hours, length and slope. difficultyRating and
   * averageGradient are read as strings here, while the hike route details selection set reads its
   * own difficultyRating as a HikeRouteDifficultyRating.
   */
  private val __attributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessDescription",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "areaIds",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "averageGradient",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bestTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bike",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "blurb",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "difficultyRating",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "difficultySymbol",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "dirtBike",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "eBikes",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fiftyInch",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "history",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hikeHours",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "hikeDifficultyDisplay",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "elevationMax",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "modified",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "overview",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "floraAndFauna",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pets",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "needToKnow",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sixtyInch",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "snowmobile",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "submittedBy",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "suv",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "technicalRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "technicalRatingAggregate",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "motorHours",
      type = GraphQLFloat.type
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
      name = "elevationMin",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationPreview",
      type = GraphQLFloat.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "riddenWith",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "routeType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cons",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "congestion",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "parkingPass",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pros",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lengthInMeters",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "maxSlopeDegrees",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "primaryAspect",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "verticalDescent",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "trailheadElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "hikeBackpack",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "mountaineer",
      type = GraphQLBoolean.type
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
      name = "features",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "specialConsiderations",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "primarySurface",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "itinerary",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "otherActivities",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sideTrips",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "colorRating",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "parking",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maintenance",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maintenanceFrequency",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maintenanceSeason",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maintenanceBy",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maintenanceWebsite",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLString.type
    ).build()
  )

  /**
   * lat and lon are both non-null floats, so a point on surface always has both values.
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

  /**
   * type and coordinates are non-null, while geobuf may be null; coordinates and geobuf are leaf
   * values with no sub-selection, so each is read as a single value. pointOnSurface is non-null
   * and carries its own lat and lon.
   */
  private val __geometry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "coordinates",
      type = GeoJSONCoordinates.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "geobuf",
      type = Geobuf.type
    ).build(),
    CompiledField.Builder(
      name = "pointOnSurface",
      type = Coordinate.type.notNull()
    ).selections(__pointOnSurface).build()
  )

  /**
   * The five identity strings, id, name, category, source and versionDate, are non-null, as are
   * attachments, attributes and geometry. route is the only nullable top-level field, so a place
   * may have no linked route.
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
      name = "category",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "source",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "versionDate",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "route",
      type = Route.type
    ).selections(__route).build(),
    CompiledField.Builder(
      name = "attachments",
      type = Attachments.type.notNull()
    ).selections(__attachments).build(),
    CompiledField.Builder(
      name = "attributes",
      type = Attributes.type.notNull()
    ).selections(__attributes).build(),
    CompiledField.Builder(
      name = "geometry",
      type = Geometry.type.notNull()
    ).selections(__geometry).build()
  )
}
