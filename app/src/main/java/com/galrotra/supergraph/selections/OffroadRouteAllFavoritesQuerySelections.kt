/*
 * Describes the offroad route favorites query. It reads one page of favorites chosen by the
 * filter, sortBy, first and after variables, with each edge's cursor, the favorited entity and
 * full page info. The entity is split by type: any Node type yields its id, and an OffroadRoute
 * also yields the shared offroad route favorite fragment. Child lists are declared above their
 * parents because object properties initialize in order, and __root is the entry point.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.OffroadRouteFavoriteModelSelections
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteConnection
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query

public object OffroadRouteAllFavoritesQuerySelections {
  /**
   * id is read for any entity whose __typename is in the Node fragment's possibleTypes.
   */
  private val __onNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * __typename is read again inside the OffroadRoute fragment so the shared favorite model
   * fragment can be matched against the concrete type.
   */
  private val __onOffroadRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OffroadRoute",
      possibleTypes = listOf("OffroadRoute")
    ).selections(OffroadRouteFavoriteModelSelections.__root).build()
  )

  /**
   * Example: an entity with __typename Campground matches only the Node fragment and gives its id.
   * An OffroadRoute matches both fragments, giving its id and the favorite model fields, and a
   * type in neither list gives only __typename.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Node",
      possibleTypes = listOf("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "OffroadRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall")
    ).selections(__onNode).build(),
    CompiledFragment.Builder(
      typeCondition = "OffroadRoute",
      possibleTypes = listOf("OffroadRoute")
    ).selections(__onOffroadRoute).build()
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = Favoritable.type.notNull()
    ).selections(__entity).build()
  )

  /**
   * cursor is selected per edge and is nullable, so each favorite's position can be read next to
   * the page's startCursor and endCursor.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(__node).build()
  )

  /**
   * The two booleans are non-null and the two cursors nullable, so an empty page with no cursors
   * still decodes.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPreviousPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    ).build()
  )

  private val __favoriteConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type
    ).selections(__pageInfo).build()
  )

  /**
   * All four arguments are variables. Apollo places resolved argument values into the normalized
   * cache field key, so each first, after, sortBy and filter combination is cached as a separate
   * field.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteConnection",
      type = FavoriteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__favoriteConnection_first).value(CompiledVariable("first")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_after).value(CompiledVariable("after")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_sortBy).value(CompiledVariable("sortBy")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_filter).value(CompiledVariable("filter")).build()
    )).selections(__favoriteConnection).build()
  )
}
