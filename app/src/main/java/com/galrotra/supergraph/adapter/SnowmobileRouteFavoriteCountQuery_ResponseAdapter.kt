package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.SnowmobileRouteFavoriteCountQuery

// THIS FILE IS GENERATED. DO NOT MODIFY!
object SnowmobileRouteFavoriteCountQuery_ResponseAdapter {

  /**
   * Builds the entity from __typename, then fills each fragment whose possible types include that
   * name. An unmatched type gives both fragments as null.
   */
  object Entity : Adapter<SnowmobileRouteFavoriteCountQuery.Entity> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteFavoriteCountQuery.Entity {
      var __typename: String? = null

      var onNode: SnowmobileRouteFavoriteCountQuery.OnNode? = null

      var onSnowmobileRoute: SnowmobileRouteFavoriteCountQuery.OnSnowmobileRoute? = null

      // Only __typename is wanted in this pass; any other selectName result breaks out and leaves
      // the remaining fields for the fragment adapters.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fragment checks need the type name. If __typename is absent, the parse fails here
      // with IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      if (possibleTypes("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewind is required before each fragment read; without it the fragment adapter would
        // begin after __typename and miss fields.
        reader.rewind()
        onNode = SnowmobileRouteFavoriteCountQuery_ResponseAdapter.OnNode.fromJson(reader, customScalarAdapters)
      }

      // A SnowmobileRoute matches both type lists, so onNode and onSnowmobileRoute are both
      // populated from separate passes over the same object.
      if (possibleTypes("SnowmobileRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onSnowmobileRoute = SnowmobileRouteFavoriteCountQuery_ResponseAdapter.OnSnowmobileRoute.fromJson(reader, customScalarAdapters)
      }

      return SnowmobileRouteFavoriteCountQuery.Entity(
          __typename = __typename,
          onNode = onNode,
          onSnowmobileRoute = onSnowmobileRoute
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowmobileRouteFavoriteCountQuery.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Null fragments add no fields. A non-null fragment writes its fields into the same object
      // after __typename.
      if (value.onNode != null) {
        SnowmobileRouteFavoriteCountQuery_ResponseAdapter.OnNode.toJson(writer, customScalarAdapters, value.onNode)
      }
      if (value.onSnowmobileRoute != null) {
        SnowmobileRouteFavoriteCountQuery_ResponseAdapter.OnSnowmobileRoute.toJson(writer, customScalarAdapters, value.onSnowmobileRoute)
      }
    }
  }
}
