/*
 * Converts the add-favorite mutation's JSON response to and from typed objects, nesting Data,
 * Favorite, Entity and OnThing. Each fromJson loops on selectName, keeps a local per listed field,
 * and builds its object once the loop ends. A required field that never arrived fails through
 * missingField. Favorite wraps Entity in obj(true) so the entity is buffered: Entity reads
 * __typename and id, then, if the type name is in its possible-types list, rewinds and lets
 * OnThing read the same object again for name. toJson writes fields in the same order and adds
 * OnThing's field only when it is set.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.AddFavoriteMutation

object AddFavoriteMutation_ResponseAdapter {
  object Data : Adapter<AddFavoriteMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("favorite")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFavoriteMutation.Data {
      var _favorite: AddFavoriteMutation.Favorite? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // favorite is required and not nullable, so an absent key ends in missingField below
          // rather than a null Data.
          0 -> _favorite = Favorite.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddFavoriteMutation.Data(
        favorite = _favorite ?: missingField(reader, "favorite")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFavoriteMutation.Data) {
      writer.name("favorite")
      Favorite.obj().toJson(writer, customScalarAdapters, value.favorite)
    }
  }

  object Favorite : Adapter<AddFavoriteMutation.Favorite> {
    /**
     * selectName returns the position in this list, which the when branches rely on: 0 for entity,
     * 1 for id.
     */
    private val RESPONSE_NAMES: List<String> = listOf("entity", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFavoriteMutation.Favorite {
      var _entity: AddFavoriteMutation.Entity? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the entity object, which Entity.fromJson needs so it can rewind and
          // read the same object a second time for its fragment.
          0 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddFavoriteMutation.Favorite(
        entity = _entity ?: missingField(reader, "entity"),
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFavoriteMutation.Favorite) {
      writer.name("entity")
      Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Entity : Adapter<AddFavoriteMutation.Entity> {
    /**
     * name is not listed here because OnThing reads it on a second pass after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFavoriteMutation.Entity {
      var ___typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException when no __typename arrived, since the fragment choice
      // depends on it; a missing id fails later, through missingField.
      check(___typename != null) { "__typename was not found" }
      var _onThing: AddFavoriteMutation.OnThing? = null
      // True when the type name is one of the listed names, with the skip variables and deferred
      // fragments taken into account. For example, "Trail" fills onThing, while a name outside the
      // list leaves onThing null.
      if (possibleTypes("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above has already moved past the entity's fields, so the reader goes back to
        // the object's start before OnThing reads it.
        reader.rewind()
        _onThing = OnThing.fromJson(reader, customScalarAdapters)
      }
      return AddFavoriteMutation.Entity(
        __typename = ___typename,
        id = _id ?: missingField(reader, "id"),
        onThing = _onThing
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFavoriteMutation.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // A null onThing writes no name, so only entities whose type matched on read get a name
      // field on write.
      if (value.onThing != null) {
        OnThing.toJson(writer, customScalarAdapters, value.onThing)
      }
    }
  }

  /**
   * Reads only name from the rewound entity, so __typename and id do not set any value here.
   */
  object OnThing : Adapter<AddFavoriteMutation.OnThing> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddFavoriteMutation.OnThing {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // name is nullable: a JSON null and an absent key both leave it null, and neither calls
          // missingField.
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddFavoriteMutation.OnThing(
        name = _name
      )
    }

    /**
     * Writes no enclosing object, so name lands inside the entity's JSON object right after id.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddFavoriteMutation.OnThing) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
