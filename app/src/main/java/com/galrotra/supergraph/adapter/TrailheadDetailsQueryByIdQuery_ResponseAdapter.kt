/*
 * Reads and writes the JSON response of TrailheadDetailsQueryByIdQuery, from the trailheads list
 * down to each trailhead's amenities, photos and routes. Data hands each array element to
 * Trailhead. Trailhead's loop fills thirteen locals by their position in RESPONSE_NAMES, then
 * builds the model, failing through missingField only for id and photos. Photo, NearbyPhoto,
 * BikeRoute, HikeRoute and SnowRoute share one pattern: read __typename, rewind the buffered
 * object, and let a fragment adapter read the same object again. Each toJson writes its listed
 * keys in RESPONSE_NAMES order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter
import com.mapbox.geojson.Point

object TrailheadDetailsQueryByIdQuery_ResponseAdapter {
  /**
   * This is the top-level adapter for the response data. Its only field is the required trailheads
   * array, and each element is read as a plain, unbuffered object by Trailhead.
   */
  object Data : Adapter<TrailheadDetailsQueryByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("trailheads")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadDetailsQueryByIdQuery.Data {
      var _trailheads: List<TrailheadDetailsQueryByIdQuery.Trailhead>? = null
      // This loop is shared by every fromJson here. selectName gives the index of the next field
      // found in RESPONSE_NAMES, and the when stores its value. Any other result, including the
      // end of the object, breaks out.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _trailheads = Trailhead.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent trailheads key reaches missingField, which raises an error. An empty array gives
      // Data with an empty list.
      return TrailheadDetailsQueryByIdQuery.Data(
        trailheads = _trailheads ?: missingField(reader, "trailheads")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadDetailsQueryByIdQuery.Data,
    ) {
      writer.name("trailheads")
      // obj() writes each Trailhead inside its own braces, and list() wraps them in a JSON array.
      Trailhead.obj().list().toJson(writer, customScalarAdapters, value.trailheads)
    }
  }

  object Trailhead : Adapter<TrailheadDetailsQueryByIdQuery.Trailhead> {
    /**
     * The index of each name is the branch number used in fromJson. For example, photos is at
     * index 8 and is read by branch 8, so inserting a name here shifts every later index and every
     * later branch must shift with it.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "location", "summary", "description", "accessInformation", "amenities", "amenitiesAbsent", "photos", "nearbyPhotos", "bikeRoutes", "hikeRoutes", "snowRoutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadDetailsQueryByIdQuery.Trailhead {
      // These locals start null and are set only if their key appears. A key that appears twice
      // keeps the value read last.
      var _id: String? = null
      var _name: String?? = null
      var _location: Point?? = null
      var _summary: String?? = null
      var _description: String?? = null
      var _accessInformation: String?? = null
      var _amenities: List<TrailheadDetailsQueryByIdQuery.Amenity>?? = null
      var _amenitiesAbsent: List<TrailheadDetailsQueryByIdQuery.AmenitiesAbsent>?? = null
      // photos, like id, is required: if its key never appears, missingField is called when the
      // Trailhead is built.
      var _photos: List<TrailheadDetailsQueryByIdQuery.Photo>? = null
      var _nearbyPhotos: List<TrailheadDetailsQueryByIdQuery.NearbyPhoto>?? = null
      var _bikeRoutes: List<TrailheadDetailsQueryByIdQuery.BikeRoute>?? = null
      var _hikeRoutes: List<TrailheadDetailsQueryByIdQuery.HikeRoute>?? = null
      var _snowRoutes: List<TrailheadDetailsQueryByIdQuery.SnowRoute>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // pointAdapter converts the location value into a Mapbox Point. nullable() checks for a
          // JSON null first and returns null without calling pointAdapter.
          2 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _accessInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() applies to the amenities list as a whole, while its elements are read as
          // non-null objects with obj().
          6 -> _amenities = Amenity.obj().list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _amenitiesAbsent = AmenitiesAbsent.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // photos has no nullable(), so a JSON null here fails to parse instead of yielding null.
          // obj(true) buffers each photo for the rewind in Photo.fromJson.
          8 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
          // nearbyPhotos and the three route lists may each be null as a whole. Every element is
          // buffered with obj(true) so its fragment adapter can rewind it.
          9 -> _nearbyPhotos = NearbyPhoto.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          10 -> _bikeRoutes = BikeRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _hikeRoutes = HikeRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          12 -> _snowRoutes = SnowRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"id":"t1","photos":[]} builds a Trailhead with id t1, an empty photos list
      // and the other eleven fields null. The same input without photos makes missingField fail
      // instead.
      return TrailheadDetailsQueryByIdQuery.Trailhead(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        location = _location,
        summary = _summary,
        description = _description,
        accessInformation = _accessInformation,
        amenities = _amenities,
        amenitiesAbsent = _amenitiesAbsent,
        photos = _photos ?: missingField(reader, "photos"),
        nearbyPhotos = _nearbyPhotos,
        bikeRoutes = _bikeRoutes,
        hikeRoutes = _hikeRoutes,
        snowRoutes = _snowRoutes
      )
    }

    /**
     * Every key is written, with a JSON null for null values. A Trailhead read with an optional
     * key missing is therefore written back with that key present as null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadDetailsQueryByIdQuery.Trailhead,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("location")
      // location goes back through the same pointAdapter, so the written form of a Point is
      // whatever that adapter produces.
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("summary")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("accessInformation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessInformation)
      writer.name("amenities")
      Amenity.obj().list().nullable().toJson(writer, customScalarAdapters, value.amenities)
      writer.name("amenitiesAbsent")
      AmenitiesAbsent.obj().list().nullable().toJson(writer, customScalarAdapters, value.amenitiesAbsent)
      writer.name("photos")
      // The adapter chains mirror fromJson: photos uses a non-null list adapter, while the lists
      // after it pass a null through as a JSON null.
      Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("nearbyPhotos")
      NearbyPhoto.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nearbyPhotos)
      writer.name("bikeRoutes")
      BikeRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.bikeRoutes)
      writer.name("hikeRoutes")
      HikeRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.hikeRoutes)
      writer.name("snowRoutes")
      SnowRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowRoutes)
    }
  }

  /**
   * Reads one amenity object. Both slug and name are optional, so an empty object {} gives an
   * Amenity with two nulls and never calls missingField.
   */
  object Amenity : Adapter<TrailheadDetailsQueryByIdQuery.Amenity> {
    private val RESPONSE_NAMES: List<String> = listOf("slug", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadDetailsQueryByIdQuery.Amenity {
      var _slug: String?? = null
      var _name: String?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadDetailsQueryByIdQuery.Amenity(
        slug = _slug,
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadDetailsQueryByIdQuery.Amenity,
    ) {
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads an object whose only selected field is a nullable slug. A missing or null slug yields an
   * AmenitiesAbsent with slug null.
   */
  object AmenitiesAbsent : Adapter<TrailheadDetailsQueryByIdQuery.AmenitiesAbsent> {
    private val RESPONSE_NAMES: List<String> = listOf("slug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadDetailsQueryByIdQuery.AmenitiesAbsent {
      var _slug: String?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadDetailsQueryByIdQuery.AmenitiesAbsent(
        slug = _slug
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadDetailsQueryByIdQuery.AmenitiesAbsent,
    ) {
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
  }

  /**
   * Reads a photo in two passes over one buffered object: first __typename alone, then the whole
   * object again through the BackcountryPhotoModel adapter.
   */
  object Photo : Adapter<TrailheadDetailsQueryByIdQuery.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadDetailsQueryByIdQuery.Photo {
      // __typename is required. missingField is reached only after the fragment has been read, so
      // an error from the fragment adapter surfaces first.
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind lets the fragment adapter start at the beginning of the object rather than
      // where the loop stopped. It depends on Trailhead having read the element with obj(true).
      reader.rewind()
      val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
      return TrailheadDetailsQueryByIdQuery.Photo(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPhotoModel = _backcountryPhotoModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadDetailsQueryByIdQuery.Photo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same JSON object, not under a nested key.
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * Uses the same two-pass read as Photo, with the same BackcountryPhotoModel fragment. Only the
   * model class it builds differs.
   */
  object NearbyPhoto : Adapter<TrailheadDetailsQueryByIdQuery.NearbyPhoto> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadDetailsQueryByIdQuery.NearbyPhoto {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
      return TrailheadDetailsQueryByIdQuery.NearbyPhoto(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPhotoModel = _backcountryPhotoModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadDetailsQueryByIdQuery.NearbyPhoto,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * Uses the same two-pass pattern, with the RouteDetailsPreviewModel fragment, which HikeRoute
   * below also uses.
   */
  object BikeRoute : Adapter<TrailheadDetailsQueryByIdQuery.BikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadDetailsQueryByIdQuery.BikeRoute {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The fragment adapter reads the object from its start, so the fields it selects are found
      // whether they sit before or after __typename.
      val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)
      return TrailheadDetailsQueryByIdQuery.BikeRoute(
        __typename = ___typename ?: missingField(reader, "__typename"),
        routeDetailsPreviewModel = _routeDetailsPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadDetailsQueryByIdQuery.BikeRoute,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
    }
  }

  /**
   * Identical to BikeRoute except for the model class it builds. Both hand the object to the
   * RouteDetailsPreviewModel adapter.
   */
  object HikeRoute : Adapter<TrailheadDetailsQueryByIdQuery.HikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadDetailsQueryByIdQuery.HikeRoute {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)
      return TrailheadDetailsQueryByIdQuery.HikeRoute(
        __typename = ___typename ?: missingField(reader, "__typename"),
        routeDetailsPreviewModel = _routeDetailsPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadDetailsQueryByIdQuery.HikeRoute,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
    }
  }

  /**
   * Uses the same two-pass read, but with the SkiTourRoutePreviewModel fragment, so snow routes
   * carry a different preview model than bike and hike routes.
   */
  object SnowRoute : Adapter<TrailheadDetailsQueryByIdQuery.SnowRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadDetailsQueryByIdQuery.SnowRoute {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The fragment result is kept as skiTourRoutePreviewModel. The preview fields are reached
      // through that property, next to __typename.
      val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
      return TrailheadDetailsQueryByIdQuery.SnowRoute(
        __typename = ___typename ?: missingField(reader, "__typename"),
        skiTourRoutePreviewModel = _skiTourRoutePreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadDetailsQueryByIdQuery.SnowRoute,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
    }
  }
}
