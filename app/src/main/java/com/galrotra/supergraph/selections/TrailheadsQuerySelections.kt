/*
 * Describes a query for a single trailhead that matches the trailheadFilter variable, with its
 * routes narrowed by the routeFilter variable. Each route carries shared fields such as elevation,
 * extent, path kind and one photo URL. Fragments with a type condition add extra fields only for
 * HikeRoute and BikeRoute results, chosen by the route's __typename. Selection lists are declared
 * from the leaves upward because an object's properties initialize in order, so each nested list
 * already exists when the list that holds it is built; __root hands out the top list.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Attributes
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.BoundingBox
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.Trailhead
import com.galrotra.supergraph.type.URL

public object TrailheadsQuerySelections {
  private val photosSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentUrl",
      type = URL.type
    ).build()
  )

  private val attributesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hikeHours",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Here id is a non-null String rather than an ID, and attributes is non-null, though richPlace
   * itself may be null.
   */
  private val richPlaceSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "attributes",
      type = Attributes.type.notNull()
    ).selections(attributesSelections).build()
  )

  /**
   * Both route fragments select difficultyRating, but with different enum types. The aliases
   * hikeDifficulty and bikeDifficulty give each field its own response key, since two fields
   * sharing one key must have the same type.
   */
  private val onHikeRouteSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "difficultyRating",
      type = HikeRouteDifficultyRating.type
    ).alias("hikeDifficulty").build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(richPlaceSelections).build()
  )

  /**
   * A separate list is needed because the BikeRoute branch asks richPlace only for its id, without
   * the attributes block that the HikeRoute branch reads.
   */
  private val richPlaceSelections1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val onBikeRouteSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "difficultyRating",
      type = BikeRouteDifficultyRating.type
    ).alias("bikeDifficulty").build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(richPlaceSelections1).build()
  )

  /**
   * __typename comes first so that the HikeRoute and BikeRoute fragments at the end can be matched
   * against the concrete type; a route of any other type receives only the shared fields. photos
   * passes the literal 1 as its limit rather than a variable, asking for a single contentUrl per
   * route.
   */
  private val routesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
      name = "extent",
      type = BoundingBox.type
    ).build(),
    CompiledField.Builder(
      name = "identifiers",
      type = URL.type.notNull().list()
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
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pathKind",
      type = RoutePathKind.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Route.__photos_limit)
        .value(1).build()
    )).selections(photosSelections).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = RoutePromotionReason.type.notNull().list()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HikeRoute",
      possibleTypes = listOf("HikeRoute")
    ).selections(onHikeRouteSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "BikeRoute",
      possibleTypes = listOf("BikeRoute")
    ).selections(onBikeRouteSelections).build()
  )

  /**
   * The routes argument is bound to the routeFilter variable, separate from trailheadFilter at the
   * root, so routes can be narrowed independently of which trailhead is chosen.
   */
  private val trailheadsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "routes",
      type = Route.type.notNull().list()
    ).arguments(listOf(
      CompiledArgument.Builder(Trailhead.get__routes_filter())
        .value(CompiledVariable("routeFilter")).build()
    )).selections(routesSelections).build()
  )

  /**
   * The limit argument is the literal 1, so the server is asked for a single trailhead whatever
   * the variables hold; only trailheadFilter comes from the caller.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailheads",
      type = Trailhead.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__trailheads_filter)
        .value(CompiledVariable("trailheadFilter")).build(),
      CompiledArgument.Builder(Query.__trailheads_limit)
        .value(1).build()
    )).selections(trailheadsSelections).build()
  )

  public val __root: List<CompiledSelection>
    get() = rootSelections
}
