package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery

// THIS FILE IS GENERATED. DO NOT MODIFY!
object SnowmobileRouteAllFavoritesQuery_ResponseAdapter {

  /**
   * Reads one object as __typename plus an optional node fragment and an optional SnowmobileRoute
   * fragment, chosen by the type name.
   */
  object Entity : Adapter<SnowmobileRouteAllFavoritesQuery.Entity> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteAllFavoritesQuery.Entity {
      var __typename: String? = null

      var onNode: SnowmobileRouteAllFavoritesQuery.OnNode? = null

      var onSnowmobileRoute: SnowmobileRouteAllFavoritesQuery.OnSnowmobileRoute? = null

      // The loop stops at the first result other than 0. The object is not finished here; the
      // fragment reads below start again from a rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fragment selection depends on the type name, so an object without __typename throws
      // IllegalStateException instead of yielding empty fragments.
      check(__typename != null) {
        "__typename was not found"
      }

      if (possibleTypes("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each fragment adapter needs the reader back at the start of the object, because the
        // type-name pass already consumed part of it.
        reader.rewind()
        onNode = SnowmobileRouteAllFavoritesQuery_ResponseAdapter.OnNode.fromJson(reader, customScalarAdapters)
      }

      // "SnowmobileRoute" appears in both lists, so for that type both fragments are read, one
      // after the other, each after a rewind.
      if (possibleTypes("SnowmobileRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onSnowmobileRoute = SnowmobileRouteAllFavoritesQuery_ResponseAdapter.OnSnowmobileRoute.fromJson(reader, customScalarAdapters)
      }

      return SnowmobileRouteAllFavoritesQuery.Entity(
          __typename = __typename,
          onNode = onNode,
          onSnowmobileRoute = onSnowmobileRoute
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowmobileRouteAllFavoritesQuery.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragments left null on read are skipped here. The written object holds only __typename and
      // the fields of the matched fragments.
      if (value.onNode != null) {
        SnowmobileRouteAllFavoritesQuery_ResponseAdapter.OnNode.toJson(writer, customScalarAdapters, value.onNode)
      }
      if (value.onSnowmobileRoute != null) {
        SnowmobileRouteAllFavoritesQuery_ResponseAdapter.OnSnowmobileRoute.toJson(writer, customScalarAdapters, value.onSnowmobileRoute)
      }
    }
  }
}
