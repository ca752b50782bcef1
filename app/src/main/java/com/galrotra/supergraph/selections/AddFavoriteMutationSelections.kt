/*
 * Describes the selection tree Apollo reads for the add-favorite mutation. The root favorite field
 * takes the entityId and entityType variables and returns the new favorite's id and its entity.
 * The entity's name is requested only when its runtime type is one of the Thing types. Each
 * private list is used by the list declared below it, so the declarations must stay in this order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mutation

public object AddFavoriteMutationSelections {
   /**
    * Applied only through the Thing fragment in __entity. The name field is nullable, so an entity
    * that matches the fragment can still come back without a name.
    */
   private val __onThing: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "name",
         type = GraphQLString.type
      ).build()
   )

   /**
    * The __typename value decides whether the Thing fragment applies. For example, an entity whose
    * __typename is "Peak" yields __typename, id and name. An entity whose type is not in
    * possibleTypes yields only __typename and id.
    */
   private val __entity: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "__typename",
         type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
         name = "id",
         type = GraphQLID.type.notNull()
      ).build(),
      CompiledFragment.Builder(
         typeCondition = "Thing",
         possibleTypes = listOf("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall")
      ).selections(
         selections = __onThing
      ).build()
   )

   /**
    * Properties of an object are initialized in declaration order. __entity must stay above this
    * list, or it would still be null when it is read here.
    */
   private val __favorite: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "entity",
         type = Favoritable.type.notNull()
      ).selections(
         selections = __entity
      ).build(),
      CompiledField.Builder(
         name = "id",
         type = GraphQLID.type.notNull()
      ).build()
   )

   /**
    * Both arguments are bound to operation variables by name, so the operation must declare
    * entityId and entityType. The favorite field is non-null, so its selections are read from
    * every successful result.
    */
   val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
         name = "favorite",
         type = Favorite.type.notNull()
      ).arguments(
         listOf(
            CompiledArgument.Builder(
               Mutation.__favorite_entityID).value(CompiledVariable("entityId")).build(),
            CompiledArgument.Builder(
               Mutation.__favorite_entityType).value(CompiledVariable("entityType")).build()
         )
      ).selections(
         selections = __favorite
      ).build()
   )
}
