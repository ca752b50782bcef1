/*
 * Describes a small favorites query for Apollo: favoriteConnection with only the filter and first
 * variables, reading just the entity ids of each edge and whether a next page exists. The shape
 * matches the all-favorites query but drops cursors, sorting and all bike-route detail fields.
 * Lists are declared leaf first, because each object property initializer reads the lists declared
 * above it.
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

public object BikeRouteFavoriteCountQuerySelections {
   /**
    * Used by the Node fragment, so any entity whose type is listed there yields its id.
    */
   private val __onNode: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "id",
         type = GraphQLID.type.notNull()
      ).build()
   )

   /**
    * For a BikeRoute entity this selects id, the same field the Node fragment already gives it.
    * Both fragments resolve to one id value.
    */
   private val __onBikeRoute: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "id",
         type = GraphQLID.type.notNull()
      ).build()
   )

   /**
    * Fragments are matched by __typename. For example, "BikeRoute" satisfies both fragments, and
    * "Trail" satisfies only Node. Each case still yields just __typename and id.
    */
   private val __entity: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "__typename",
         type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
         typeCondition = "Node",
         possibleTypes = listOf("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall")
      ).selections(
         selections = __onNode
      ).build(),
      CompiledFragment.Builder(
         typeCondition = "BikeRoute",
         possibleTypes = listOf("BikeRoute")
      ).selections(
         selections = __onBikeRoute
      ).build()
   )

   private val __node: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "entity",
         type = Favoritable.type.notNull()
      ).selections(
         selections = __entity
      ).build()
   )

   /**
    * No cursor is selected per edge, so these results cannot be used to resume paging from a
    * particular item.
    */
   private val __edges: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "node",
         type = Favorite.type
      ).selections(
         selections = __node
      ).build()
   )

   /**
    * Only hasNextPage is read. The query returns no total field, so any count drawn from it comes
    * from the number of edges, which is bounded by first. For example, with first set to 10, a
    * result of 10 edges and hasNextPage true means more than 10 favorites match the filter.
    */
   private val __pageInfo: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "hasNextPage",
         type = GraphQLBoolean.type.notNull()
      ).build()
   )

   /**
    * The edges type reads as [FavoriteEdge!]!, so a filter that matches nothing gives an empty
    * list rather than null.
    */
   private val __favoriteConnection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "edges",
         type = FavoriteEdge.type.notNull().list().notNull()
      ).selections(
         selections = __edges
      ).build(),
      CompiledField.Builder(
         name = "pageInfo",
         type = PageInfo.type
      ).selections(
         selections = __pageInfo
      ).build()
   )

   /**
    * Without after or sortBy, this always reads the first page in the server's default order.
    */
   val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "favoriteConnection",
         type = FavoriteConnection.type
      ).arguments(
         listOf(
            CompiledArgument.Builder(
               Query.__favoriteConnection_filter).value(CompiledVariable("filter")).build(),
            CompiledArgument.Builder(
               Query.__favoriteConnection_first).value(CompiledVariable("first")).build()
         )
      ).selections(
         selections = __favoriteConnection
      ).build()
   )
}
