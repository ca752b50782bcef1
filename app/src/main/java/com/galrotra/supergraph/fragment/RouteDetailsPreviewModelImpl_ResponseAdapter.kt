/*
 * Converts route preview JSON to and from RouteDetailsPreviewModel and its nested types, with one
 * Apollo Adapter object per type. The outer adapter reads its plain fields in a single pass. It
 * then rewinds the reader and hands the same object to OnHikeRoute and OnBikeRoute, each of which
 * runs only when __typename names its type. Photo works the same way: it reads __typename,
 * rewinds, and lets BackcountryPhotoModelImpl_ResponseAdapter read that object again. None of
 * these adapters opens or closes a JSON object itself; the obj() wrapper does that, and each
 * toJson writes fragment fields straight into the enclosing object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.adapter.BikeRouteDifficultyRating_ResponseAdapter
import com.galrotra.supergraph.type.adapter.HikeRouteDifficultyRating_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter
import com.mapbox.geojson.Point

object RouteDetailsPreviewModelImpl_ResponseAdapter {
  /**
   * Top-level adapter for the fragment. Callers must position the reader or writer inside the
   * route object before calling it.
   */
  object RouteDetailsPreviewModel : Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel> {
    /**
     * selectName returns an index into this list, so the order here must match the numbered
     * branches of the when in fromJson. For example, "photos" is index 9 and "amenities" is index
     * 10.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "identifiers", "name", "promotionReasons", "location", "length", "elevationGain", "extent", "photos", "amenities")

    /**
     * The reader must support rewind, because both inline fragments below reread the whole object
     * after the main loop has finished.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteDetailsPreviewModel {
      var ___typename: String? = null
      var _id: String? = null
      var _identifiers: List<String>?? = null
      var _name: String?? = null
      var _promotionReasons: List<RoutePromotionReason>?? = null
      var _location: Point?? = null
      var _length: Double?? = null
      var _elevationGain: Double?? = null
      var _extent: Any?? = null
      var _photos: List<RouteDetailsPreviewModel.Photo>? = null
      var _amenities: List<RouteDetailsPreviewModel.Amenity>?? = null
      // Each pass consumes one known key, in whatever order the keys arrive. Once no known key
      // remains, selectName returns a value outside 0..10 and the else branch ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The list itself may be null, but each element goes through the non-null StringAdapter,
          // so a null entry inside the list fails the read.
          2 -> _identifiers = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // pointAdapter turns the location value into a Mapbox Point, and nullable() lets a JSON
          // null become a null Point instead of reaching pointAdapter.
          5 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // extent has no typed shape here. NullableAnyAdapter keeps whatever JSON value arrives
          // as generic Kotlin maps, lists or primitives.
          8 -> _extent = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each photo object so that Photo.fromJson can rewind it. Because
          // there is no nullable() wrapper, the photos list must be present and non-null.
          9 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
          10 -> _amenities = Amenity.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException here, before the type checks below, because those checks need
      // the typename to decide which fragment applies.
      check(___typename != null) {
        "__typename was not found"
      }
      var _onHikeRoute: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnHikeRoute? = null
      // True only when ___typename is HikeRoute. For example, an object with "BikeRoute" leaves
      // onHikeRoute null and fills onBikeRoute in the next block.
      if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above has already consumed every key. The reader must therefore go back to the
        // start of the object before OnHikeRoute can find hikeDifficulty and richPlace.
        reader.rewind()
        _onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
      }
      var _onBikeRoute: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnBikeRoute? = null
      if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewound again because OnHikeRoute.fromJson, if it ran, has also read through to the end
        // of the object.
        reader.rewind()
        _onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
      }
      // If id or photos is absent, missingField raises an error that names the field. The optional
      // fields pass through exactly as read.
      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel(
        __typename = ___typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        identifiers = _identifiers,
        name = _name,
        promotionReasons = _promotionReasons,
        location = _location,
        length = _length,
        elevationGain = _elevationGain,
        extent = _extent,
        photos = _photos ?: missingField(reader, "photos"),
        amenities = _amenities,
        onHikeRoute = _onHikeRoute,
        onBikeRoute = _onBikeRoute
      )
    }

    /**
     * Writes into an object the caller has already opened, in RESPONSE_NAMES order. The set inline
     * fragment then appends its own keys to that same object, without a wrapping key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("identifiers")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("extent")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.extent)
      writer.name("photos")
      Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("amenities")
      Amenity.obj().list().nullable().toJson(writer, customScalarAdapters, value.amenities)
      // Only a non-null fragment is written. For a HikeRoute, the output gains hikeDifficulty and
      // richPlace after amenities.
      if (value.onHikeRoute != null) {
        OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
      }
      if (value.onBikeRoute != null) {
        OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
      }
    }
  }

  /**
   * Reads one photo entry: its own __typename plus the fields of the BackcountryPhotoModel
   * fragment, both taken from the same JSON object.
   */
  object Photo : Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Needs a rewindable reader, which the parent supplies by wrapping this adapter with
     * obj(true).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Photo {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has already skipped past every other key. Without this rewind, the fragment
      // adapter would start at the end of the object.
      reader.rewind()
      val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Photo(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPhotoModel = _backcountryPhotoModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Photo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields directly into this photo object, after __typename, rather
      // than under a key of its own.
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * name is the only field and it is nullable, so an empty object yields Amenity(name = null).
   */
  object Amenity : Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Amenity> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Amenity {
      var _name: String?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Amenity(
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.Amenity,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads only the HikeRoute-specific keys from the rewound route object. selectName skips every
   * other key, such as id or photos, so they never reach the when.
   */
  object OnHikeRoute : Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnHikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("hikeDifficulty", "richPlace")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnHikeRoute {
      var _hikeDifficulty: HikeRouteDifficultyRating?? = null
      var _richPlace: RouteDetailsPreviewModel.RichPlace?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hikeDifficulty = HikeRouteDifficultyRating_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // richPlace may be null. When it is present, RichPlace.fromJson requires its id.
          1 -> _richPlace = RichPlace.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnHikeRoute(
        hikeDifficulty = _hikeDifficulty,
        richPlace = _richPlace
      )
    }

    /**
     * Writes into the route object the parent has already opened. Calling it on its own would emit
     * keys with no enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnHikeRoute,
    ) {
      writer.name("hikeDifficulty")
      HikeRouteDifficultyRating_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.hikeDifficulty)
      writer.name("richPlace")
      RichPlace.obj().nullable().toJson(writer, customScalarAdapters, value.richPlace)
    }
  }

  /**
   * id is required, so a richPlace object without it raises a missing-field error instead of
   * yielding a partial value.
   */
  object RichPlace : Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Mirrors OnHikeRoute for BikeRoute objects, reading bikeDifficulty and a richPlace of type
   * RichPlace2.
   */
  object OnBikeRoute : Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnBikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("bikeDifficulty", "richPlace")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnBikeRoute {
      var _bikeDifficulty: BikeRouteDifficultyRating?? = null
      var _richPlace: RouteDetailsPreviewModel.RichPlace2?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _bikeDifficulty = BikeRouteDifficultyRating_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Null is allowed for the place as a whole. Inside it, RichPlace2 still requires id.
          1 -> _richPlace = RichPlace2.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnBikeRoute(
        bikeDifficulty = _bikeDifficulty,
        richPlace = _richPlace
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.OnBikeRoute,
    ) {
      writer.name("bikeDifficulty")
      BikeRouteDifficultyRating_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.bikeDifficulty)
      writer.name("richPlace")
      RichPlace2.obj().nullable().toJson(writer, customScalarAdapters, value.richPlace)
    }
  }

  /**
   * Has the same shape and required id as RichPlace. OnBikeRoute.richPlace is declared with this
   * type, so the two are not interchangeable.
   */
  object RichPlace2 : Adapter<com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace2> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace2 {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace2(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RouteDetailsPreviewModel.RichPlace2,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
