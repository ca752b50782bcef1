package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.SnowRouteFavoriteCountQuery

// THIS FILE IS GENERATED. DO NOT MODIFY!
object SnowRouteFavoriteCountQuery_ResponseAdapter {

  /**
   * Reads one object as its type name plus up to two fragments, each filled only when the type
   * name matches that fragment's list of possible types.
   */
  object Entity : Adapter<SnowRouteFavoriteCountQuery.Entity> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRouteFavoriteCountQuery.Entity {
      var __typename: String? = null

      var onNode: SnowRouteFavoriteCountQuery.OnNode? = null

      var onSnowRoute: SnowRouteFavoriteCountQuery.OnSnowRoute? = null

      // Only __typename is selected here. Any other result from selectName ends the loop, so
      // fragment fields are left for the rewinds below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without a type name neither fragment can be chosen, so a missing __typename fails the
      // parse with IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      if (possibleTypes("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above moved the reader past __typename; rewinding lets the fragment adapter
        // read the whole object from its start.
        reader.rewind()
        onNode = SnowRouteFavoriteCountQuery_ResponseAdapter.OnNode.fromJson(reader, customScalarAdapters)
      }

      // "SnowRoute" is also in the list above, so a SnowRoute fills both onNode and onSnowRoute,
      // each read from its own rewind.
      if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onSnowRoute = SnowRouteFavoriteCountQuery_ResponseAdapter.OnSnowRoute.fromJson(reader, customScalarAdapters)
      }

      return SnowRouteFavoriteCountQuery.Entity(
          __typename = __typename,
          onNode = onNode,
          onSnowRoute = onSnowRoute
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowRouteFavoriteCountQuery.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null fragment writes nothing, so the output has the type name plus the fields of
      // whichever fragments matched.
      if (value.onNode != null) {
        SnowRouteFavoriteCountQuery_ResponseAdapter.OnNode.toJson(writer, customScalarAdapters, value.onNode)
      }
      if (value.onSnowRoute != null) {
        SnowRouteFavoriteCountQuery_ResponseAdapter.OnSnowRoute.toJson(writer, customScalarAdapters, value.onSnowRoute)
      }
    }
  }
}
