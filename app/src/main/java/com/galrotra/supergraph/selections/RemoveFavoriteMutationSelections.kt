/*
 * Describes the unfavorite mutation. It sends the entityId variable as the entityID argument and
 * reads back the favorite's id and the affected entity. The entity can be one of several types, so
 * its __typename and id are always requested, and its name only when the runtime type is listed
 * for the Thing fragment.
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

public object RemoveFavoriteMutationSelections {
  private val __onThing: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The possibleTypes list decides whether name is read. An entity whose __typename is Trail
   * yields id and name, while a type missing from the list yields only __typename and id. A new
   * Thing type therefore needs adding here before its name comes back.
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
      possibleTypes = listOf("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast",
          "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country",
          "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher",
          "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest",
          "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote",
          "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide",
          "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite",
          "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity",
          "Waterfall")
    ).selections(__onThing).build()
  )

  private val __unfavorite: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entity",
      type = Favoritable.type.notNull()
    ).selections(__entity).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * unfavorite returns a nullable Favorite; when one is present, both its id and its entity are
   * required.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unfavorite",
      type = Favorite.type
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__unfavorite_entityID).value(CompiledVariable("entityId")).build()
    )).selections(__unfavorite).build()
  )
}
