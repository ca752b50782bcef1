/*
 * Converts the snow-zone fragment between JSON and SnowZoneModel, passing routes, forecasts and
 * telemetry sites to their own fragment adapters. fromJson reads seventeen keys by index and sends
 * url and photo links through the adapter registered for the URL scalar. It builds each nested
 * list with obj, list and nullable wrappers, whose order decides which level may be null. Route,
 * forecast and site entries are buffered by obj(true), so their adapters can read a few keys,
 * rewind, and parse the whole object again as a fragment. toJson writes every key back and merges
 * each fragment's fields into its entry's object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.adapter.SlopeAspect_ResponseAdapter
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

object SnowZoneModelImpl_ResponseAdapter {
  object SnowZoneModel : Adapter<com.galrotra.supergraph.fragment.SnowZoneModel> {
    /**
     * The when branches in fromJson match on these positions, from id at 0 to __typename at 16, so
     * changing the list means renumbering them.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "description", "url", "advice", "aspects", "atesRating", "arrivalDirections", "departureDirections", "geometry", "location", "photos", "region", "routes", "avalancheForecasts", "snowTelemetrySites", "__typename")

    /**
     * Runs inside an object that its caller has opened. Only id, photos and __typename are
     * required and throw through missingField when absent; every other field falls back to null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowZoneModel {
      var _id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _url: String? = null
      var _advice: String? = null
      var _aspects: List<SlopeAspect>? = null
      var _atesRating: Int? = null
      var _arrivalDirections: String? = null
      var _departureDirections: String? = null
      var _geometry: Geometry? = null
      var _location: Point? = null
      var _photos: List<com.galrotra.supergraph.fragment.SnowZoneModel.Photo>? = null
      var _region: com.galrotra.supergraph.fragment.SnowZoneModel.Region? = null
      var _routes: List<com.galrotra.supergraph.fragment.SnowZoneModel.Route>? = null
      var _avalancheForecasts: List<com.galrotra.supergraph.fragment.SnowZoneModel.AvalancheForecast?>? = null
      var _snowTelemetrySites: List<com.galrotra.supergraph.fragment.SnowZoneModel.SnowTelemetrySite?>? = null
      var ___typename: String? = null
      // Each pass takes the next key found in RESPONSE_NAMES. Any other result ends the loop with
      // unseen fields left null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // On every call, looks up the adapter registered in customScalarAdapters for the URL
          // scalar and reads the value as a String. nullable() handles a JSON null before that
          // adapter is reached.
          3 -> _url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> _advice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The aspects list may be null, but each entry goes through SlopeAspect_ResponseAdapter
          // as a non-null SlopeAspect.
          5 -> _aspects = SlopeAspect_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _arrivalDirections = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _departureDirections = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // geometryAdapter and pointAdapter see only non-null values, because nullable() maps a
          // JSON null to null first.
          9 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          10 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          // photos is the only required list: it must be present and non-null, though it may be
          // empty.
          11 -> _photos = Photo.obj().list().fromJson(reader, customScalarAdapters)
          12 -> _region = Region.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each entry so Route can rewind it. The list may be null but its
          // entries may not, so {"routes":null} gives null routes.
          13 -> _routes = Route.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // Read the wrappers from the inside out: each forecast object is buffered, each entry
          // may be null, the list is built from those entries, and the whole list may be null.
          // Example: [null, {...}] gives a two-item list whose first item is null.
          14 -> _avalancheForecasts = AvalancheForecast.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Uses the same nesting as avalancheForecasts, with each site entry buffered so
          // SnowTelemetrySite can rewind it.
          15 -> _snowTelemetrySites = SnowTelemetrySite.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          16 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: an object with id, __typename and "photos":[] but no other keys builds a zone
      // with an empty photo list and every other field null.
      return com.galrotra.supergraph.fragment.SnowZoneModel(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        description = _description,
        url = _url,
        advice = _advice,
        aspects = _aspects,
        atesRating = _atesRating,
        arrivalDirections = _arrivalDirections,
        departureDirections = _departureDirections,
        geometry = _geometry,
        location = _location,
        photos = _photos ?: missingField(reader, "photos"),
        region = _region,
        routes = _routes,
        avalancheForecasts = _avalancheForecasts,
        snowTelemetrySites = _snowTelemetrySites,
        __typename = ___typename ?: missingField(reader, "__typename")
      )
    }

    /**
     * Writes the seventeen keys in RESPONSE_NAMES order into an object the caller has opened. It
     * uses the same adapter chains as fromJson, so nulls are written at the same levels where they
     * were read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowZoneModel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("url")
      // The URL adapter is looked up again here, so reading and writing both use whatever
      // customScalarAdapters holds at call time.
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
      writer.name("advice")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.advice)
      writer.name("aspects")
      SlopeAspect_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.aspects)
      writer.name("atesRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)
      writer.name("arrivalDirections")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.arrivalDirections)
      writer.name("departureDirections")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.departureDirections)
      writer.name("geometry")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("photos")
      // Written without nullable(), matching the required photos field.
      Photo.obj().list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("region")
      Region.obj().nullable().toJson(writer, customScalarAdapters, value.region)
      writer.name("routes")
      Route.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.routes)
      writer.name("avalancheForecasts")
      AvalancheForecast.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
      writer.name("snowTelemetrySites")
      SnowTelemetrySite.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /**
   * Photos carry no __typename. Only id is required, and contentUrl goes through the URL scalar
   * adapter like the zone's url.
   */
  object Photo : Adapter<com.galrotra.supergraph.fragment.SnowZoneModel.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "contentUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowZoneModel.Photo {
      var _id: String? = null
      var _name: String? = null
      var _contentUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"id":"p1","contentUrl":null} gives Photo(id = "p1", name = null, contentUrl =
      // null); a photo without id throws.
      return com.galrotra.supergraph.fragment.SnowZoneModel.Photo(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        contentUrl = _contentUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowZoneModel.Photo,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("contentUrl")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)
    }
  }

  /**
   * Requires id and __typename, and keeps a missing or null name as null.
   */
  object Region : Adapter<com.galrotra.supergraph.fragment.SnowZoneModel.Region> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowZoneModel.Region {
      var _id: String? = null
      var _name: String? = null
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnowZoneModel.Region(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        __typename = ___typename ?: missingField(reader, "__typename")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowZoneModel.Region,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /**
   * Reads the route's own keys, then rewinds and reads the same object again as a SnowRouteModel
   * fragment.
   */
  object Route : Adapter<com.galrotra.supergraph.fragment.SnowZoneModel.Route> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "snowTelemetrySites", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowZoneModel.Route {
      var ___typename: String? = null
      var _snowTelemetrySites: List<com.galrotra.supergraph.fragment.SnowZoneModel.SnowTelemetrySite1?>? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Uses plain obj(), since SnowTelemetrySite1 reads each object only once; both the list
          // and its entries may be null.
          1 -> _snowTelemetrySites = SnowTelemetrySite1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has read to the end of the object, and rewind goes back to its first key. This
      // works only because route entries are read through obj(true). Without the rewind,
      // SnowRouteModel would find no keys left.
      reader.rewind()
      val _snowRouteModel = SnowRouteModelImpl_ResponseAdapter.SnowRouteModel.fromJson(reader, customScalarAdapters)
      // __typename and id keep their own missingField checks even though the fragment has read the
      // same keys.
      return com.galrotra.supergraph.fragment.SnowZoneModel.Route(
        __typename = ___typename ?: missingField(reader, "__typename"),
        snowTelemetrySites = _snowTelemetrySites,
        id = _id ?: missingField(reader, "id"),
        snowRouteModel = _snowRouteModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowZoneModel.Route,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("snowTelemetrySites")
      SnowTelemetrySite1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // No name precedes this call, so the route fragment's fields are written into the same
      // object after id.
      SnowRouteModelImpl_ResponseAdapter.SnowRouteModel.toJson(writer, customScalarAdapters, value.snowRouteModel)
    }
  }

  /**
   * A site summary with no fragment: name is optional, while id and __typename are required.
   */
  object SnowTelemetrySite1 : Adapter<com.galrotra.supergraph.fragment.SnowZoneModel.SnowTelemetrySite1> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "id", "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowZoneModel.SnowTelemetrySite1 {
      var _name: String? = null
      var _id: String? = null
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnowZoneModel.SnowTelemetrySite1(
        name = _name,
        id = _id ?: missingField(reader, "id"),
        __typename = ___typename ?: missingField(reader, "__typename")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowZoneModel.SnowTelemetrySite1,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /**
   * Keeps the forecast's __typename and id, and takes everything else from the forecast fragment
   * read over the same buffered object.
   */
  object AvalancheForecast : Adapter<com.galrotra.supergraph.fragment.SnowZoneModel.AvalancheForecast> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowZoneModel.AvalancheForecast {
      var ___typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the object's first key so AvalancheForecastImpl_ResponseAdapter sees all of it.
      // This relies on the obj(true) buffering in the zone's avalancheForecasts chain.
      reader.rewind()
      val _avalancheForecast = AvalancheForecastImpl_ResponseAdapter.AvalancheForecast.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.SnowZoneModel.AvalancheForecast(
        __typename = ___typename ?: missingField(reader, "__typename"),
        avalancheForecast = _avalancheForecast,
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowZoneModel.AvalancheForecast,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields land in this object between __typename and id, because no key name
      // is written before the call.
      AvalancheForecastImpl_ResponseAdapter.AvalancheForecast.toJson(writer, customScalarAdapters, value.avalancheForecast)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Wraps the full telemetry site. After the rewind, SnowTelemetrySiteImpl_ResponseAdapter reads
   * the same object, including the id and __typename this loop has already taken from the same
   * keys.
   */
  object SnowTelemetrySite : Adapter<com.galrotra.supergraph.fragment.SnowZoneModel.SnowTelemetrySite> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowZoneModel.SnowTelemetrySite {
      var ___typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // If this object lacks snowAccumulation, snowDensity or airTemperature, the site fragment
      // throws here, before the wrapper's own checks run.
      val _snowTelemetrySite = SnowTelemetrySiteImpl_ResponseAdapter.SnowTelemetrySite.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.SnowZoneModel.SnowTelemetrySite(
        __typename = ___typename ?: missingField(reader, "__typename"),
        snowTelemetrySite = _snowTelemetrySite,
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowZoneModel.SnowTelemetrySite,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the site fragment's twelve keys into this object between the wrapper's __typename
      // and id.
      SnowTelemetrySiteImpl_ResponseAdapter.SnowTelemetrySite.toJson(writer, customScalarAdapters, value.snowTelemetrySite)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
