/*
 * Describes a paged query over favorites, narrowed to bike routes, for Apollo. The
 * favoriteConnection field takes after, filter, first and sortBy from operation variables. It
 * returns edges, each with a cursor and a favorite node, plus pageInfo holding the cursors and
 * page flags. Each edge's entity is split by its __typename: every Node type gives its id, and
 * BikeRoute entities also receive the fields of BikeRouteFavoriteModelSelections. Lists are
 * declared leaf first because each one reads the lists above it during object initialization.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BikeRouteFavoriteModelSelections
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteConnection
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Query

public object BikeRouteAllFavoritesQuerySelections {
   /**
    * Used through the Node fragment, so every entity whose type is listed there contributes its
    * id.
    */
   private val __onNode: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "id",
         type = GraphQLID.type.notNull()
      ).build()
   )

   /**
    * This list is nested inside the BikeRoute fragment in __entity, and it applies the shared
    * BikeRouteFavoriteModelSelections under the same type condition. Any change to that shared
    * selection changes what each bike-route entity returns here.
    */
   private val __onBikeRoute: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "__typename",
         type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
         typeCondition = "BikeRoute",
         possibleTypes = listOf("BikeRoute")
      ).selections(
         selections = BikeRouteFavoriteModelSelections.__root
      ).build()
   )

   /**
    * Both fragments are checked against the entity's __typename. For example, "BikeRoute" is in
    * both possibleTypes lists and so receives id plus the bike-route model fields. "Lake" matches
    * only Node and receives only its id.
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

   /**
    * The entity is non-null inside a node, but the node itself is nullable in __edges. An edge can
    * therefore lack a node, yet a node that is present always has an entity.
    */
   private val __node: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "entity",
         type = Favoritable.type.notNull()
      ).selections(
         selections = __entity
      ).build()
   )

   /**
    * The cursor is selected per edge alongside the node. Each item therefore carries its own
    * nullable position in the connection.
    */
   private val __edges: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "cursor",
         type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
         name = "node",
         type = Favorite.type
      ).selections(
         selections = __node
      ).build()
   )

   /**
    * In the connection pattern these arguments follow, endCursor is the value to pass as after to
    * get the next page, and hasNextPage says whether such a page exists. Both cursors are
    * nullable, for example when a page is empty.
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

   /**
    * The edges type reads as [FavoriteEdge!]!. The list and each entry are non-null, but the list
    * may be empty. The pageInfo field is nullable as a whole.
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
    * Each argument is bound to the operation variable of the same name. The page size comes from
    * first, the starting point from after, and narrowing and ordering from filter and sortBy.
    */
   val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "favoriteConnection",
         type = FavoriteConnection.type
      ).arguments(
         listOf(
            CompiledArgument.Builder(
               Query.__favoriteConnection_after).value(CompiledVariable("after")).build(),
            CompiledArgument.Builder(
               Query.__favoriteConnection_filter).value(CompiledVariable("filter")).build(),
            CompiledArgument.Builder(
               Query.__favoriteConnection_first).value(CompiledVariable("first")).build(),
            CompiledArgument.Builder(
               Query.__favoriteConnection_sortBy).value(CompiledVariable("sortBy")).build()
         )
      ).selections(
         selections = __favoriteConnection
      ).build()
   )
}
