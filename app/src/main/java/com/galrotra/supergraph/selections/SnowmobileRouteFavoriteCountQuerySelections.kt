/*
 * Describes, as Apollo compiled selections, a query on favoriteConnection driven by the filter and
 * first variables. It reaches down through each edge's favorite to its entity and reads the
 * hasNextPage flag from pageInfo. Each private list is referenced by the one declared after it,
 * and __root exposes the outermost list. An object's properties initialize in declaration order,
 * so a child list must stay declared above its parent, or the parent would capture null while the
 * object is being set up.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteConnection
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query

public object SnowmobileRouteFavoriteCountQuerySelections {
  private val onNodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val onSnowmobileRouteSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The entity field is the abstract Favoritable, so __typename is selected first, and a fragment
   * applies only when that typename is in its possibleTypes. A SnowmobileRoute entity matches both
   * fragments, and both ask for id, so the two selections merge into a single id key.
   */
  private val entitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Node",
      possibleTypes = listOf("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast",
          "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country",
          "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher",
          "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest",
          "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote",
          "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide",
          "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite",
          "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity",
          "Waterfall")
    ).selections(onNodeSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowmobileRoute",
      possibleTypes = listOf("SnowmobileRoute")
    ).selections(onSnowmobileRouteSelections).build()
  )

  private val nodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = Favoritable.type.notNull()
    ).selections(entitySelections).build()
  )

  private val edgesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(nodeSelections).build()
  )

  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * edges is a non-null list of non-null FavoriteEdge entries, while each edge's node and the
   * pageInfo object may be null; only hasNextPage is read from pageInfo.
   */
  private val favoriteConnectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(edgesSelections).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type
    ).selections(pageInfoSelections).build()
  )

  /**
   * Both arguments take their values from operation variables named filter and first, which are
   * resolved when the operation executes, so those names must match the variables the caller
   * supplies.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "favoriteConnection",
      type = FavoriteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__favoriteConnection_filter)
        .value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__favoriteConnection_first)
        .value(CompiledVariable("first")).build()
    )).selections(favoriteConnectionSelections).build()
  )

  public val __root: List<CompiledSelection>
    get() = rootSelections
}
