/*
 * Assembles the field tree requested for a bike route. It combines plain scalars, such as
 * elevations, ratings and length, with nested objects for amenities, comments, community rating,
 * nearby routes, photos, publisher, trail reports and rich place attributes. Several of these
 * reuse another selection object's __root through a fragment paired with __typename, so the
 * fragment's fields apply only when the response type is in possibleTypes. nearbyRoutesConnection
 * takes its filter argument from the operation variable bikeNumberOfNearbyRoutesFilter. The
 * private lists sit above __root, and inner ones above those that embed them, because object
 * properties initialize in source order.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AggregateRating
import com.galrotra.supergraph.type.Amenity
import com.galrotra.supergraph.type.Attributes
import com.galrotra.supergraph.type.BackcountryTrailReportConnection
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.CommentConnection
import com.galrotra.supergraph.type.FormattedString
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.Publisher
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RouteConnection
import com.galrotra.supergraph.type.RouteEdge
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason

object BikeRouteDetailsModelSelections {
  /**
   * Each amenity contributes only its nullable name. The amenities list may be null, but it holds
   * no null entries.
   */
  private val __amenities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Comment data comes from CommentConnectionSelections.__root, applied only when __typename is
   * CommentConnection.
   */
  private val __commentsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommentConnection",
      possibleTypes = listOf("CommentConnection")
    ).selections(CommentConnectionSelections.__root).build()
  )

  /**
   * Rating fields come from ActivityDetailsCommunityRatingModelSelections.__root, giving
   * ratingValue and ratingCount when the object is an AggregateRating.
   */
  private val __communityQualityRating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AggregateRating",
      possibleTypes = listOf("AggregateRating")
    ).selections(ActivityDetailsCommunityRatingModelSelections.__root).build()
  )

  /**
   * The fragment is declared on Route but lists BikeRoute and HikeRoute as possibleTypes, so a
   * nearby node of either kind receives RouteDetailsPreviewModelSelections' fields. For example,
   * __typename HikeRoute matches, while a type outside that list yields only __typename.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  /**
   * Places __node under each edge's nullable node field. It is declared after __node, which it
   * embeds.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Route.type
    ).selections(__node).build()
  )

  /**
   * Edges are typed [RouteEdge!]!, so both the list and every entry are non-null, unlike the
   * nullable lists elsewhere in this object.
   */
  private val __nearbyRoutesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = RouteEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * Each route photo gets BackcountryPhotoModelSelections' id, caption and contentUrl when its
   * __typename is Photo.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(BackcountryPhotoModelSelections.__root).build()
  )

  /**
   * Uses the same publisher fragment as BackcountryGuidePreviewModelSelections, so both read
   * publisher data through BackcountryPublisherPreviewModelSelections.__root.
   */
  private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Publisher",
      possibleTypes = listOf("Publisher")
    ).selections(BackcountryPublisherPreviewModelSelections.__root).build()
  )

  /**
   * Trail reports are previewed through ActivityDetailsConditionPreviewModelSelections.__root,
   * which reaches observedOn and trailStatus via edges and node.
   */
  private val __reportsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BackcountryTrailReportConnection",
      possibleTypes = listOf("BackcountryTrailReportConnection")
    ).selections(ActivityDetailsConditionPreviewModelSelections.__root).build()
  )

  /**
   * Every attribute is nullable. trailheadElevation and maxSlopeDegrees are floats; the other
   * twelve, averageGradient included, are strings.
   */
  private val __attributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bestTime",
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
      name = "trailheadElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "pets",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "eBikes",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "averageGradient",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maxSlopeDegrees",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "overview",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "history",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "floraAndFauna",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "needToKnow",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pros",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cons",
      type = GraphQLString.type
    ).build()
  )

  /**
   * richPlace itself is nullable, but when present its attributes object is non-null and carries
   * the fields of __attributes.
   */
  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "attributes",
      type = Attributes.type.notNull()
    ).selections(__attributes).build()
  )

  /**
   * id, nearbyRoutesConnection and photos are the only non-null fields. photos, like the nearby
   * edges list, is [Photo!]!, while amenities and promotionReasons are nullable lists of non-null
   * entries. The filter argument is bound by variable name rather than by value, so it is taken
   * from the operation's variables each time the query runs.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accessInformation",
      type = FormattedString.type
    ).build(),
    CompiledField.Builder(
      name = "amenities",
      type = Amenity.type.notNull().list()
    ).selections(__amenities).build(),
    CompiledField.Builder(
      name = "commentsConnection",
      type = CommentConnection.type
    ).selections(__commentsConnection).build(),
    CompiledField.Builder(
      name = "communityQualityRating",
      type = AggregateRating.type
    ).selections(__communityQualityRating).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "difficultyRating",
      type = BikeRouteDifficultyRating.type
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
      name = "elevationProfile",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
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
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "nearbyRoutesConnection",
      type = RouteConnection.type.notNull()
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(CompiledVariable("bikeNumberOfNearbyRoutesFilter")).build())).selections(__nearbyRoutesConnection).build(),
    CompiledField.Builder(
      name = "pathKind",
      type = RoutePathKind.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = RoutePromotionReason.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "publisher",
      type = Publisher.type
    ).selections(__publisher).build(),
    CompiledField.Builder(
      name = "reportsConnection",
      type = BackcountryTrailReportConnection.type
    ).selections(__reportsConnection).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build(),
    CompiledField.Builder(
      name = "summary",
      type = GraphQLString.type
    ).build()
  )
}
