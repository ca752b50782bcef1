/*
 * Converts the trailheads response between JSON and TrailheadsQuery objects, including route data
 * that depends on each route's concrete type. Data reads the trailheads array, and Trailhead reads
 * each trailhead and its routes, buffering every route object so Route can read it more than once.
 * Route first reads the shared fields and requires __typename. For each of the HikeRoute and
 * BikeRoute conditions that the typename satisfies, it rewinds and rereads the same object through
 * OnHikeRoute or OnBikeRoute. Those read a difficulty and a richPlace, shaped as RichPlace with
 * Attributes for hikes and as RichPlace1 for bikes. Writing emits the shared fields first, then
 * whichever type-specific fields are present, in the same object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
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
import com.galrotra.supergraph.TrailheadsQuery
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.adapter.BikeRouteDifficultyRating_ResponseAdapter
import com.galrotra.supergraph.type.adapter.HikeRouteDifficultyRating_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePathKind_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter
import com.mapbox.geojson.Point

object TrailheadsQuery_ResponseAdapter {
  object Data : Adapter<TrailheadsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("trailheads")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsQuery.Data {
      var _trailheads: List<TrailheadsQuery.Trailhead>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element is read by Trailhead inside obj(), which handles the element's braces; a
          // missing trailheads key throws through missingField below.
          0 -> _trailheads = Trailhead.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Data requires trailheads; an empty array is accepted and gives an empty list.
      return TrailheadsQuery.Data(
        trailheads = _trailheads ?: missingField(reader, "trailheads")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsQuery.Data,
    ) {
      writer.name("trailheads")
      Trailhead.obj().list().toJson(writer, customScalarAdapters, value.trailheads)
    }
  }

  /**
   * Only id is required; name and routes stay null when absent or JSON null.
   */
  object Trailhead : Adapter<TrailheadsQuery.Trailhead> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "routes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsQuery.Trailhead {
      var _id: String? = null
      var _name: String? = null
      var _routes: List<TrailheadsQuery.Route>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each route object, which Route relies on when it calls
          // reader.rewind() to reread the object for its type-specific parts.
          2 -> _routes = Route.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadsQuery.Trailhead(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        routes = _routes
      )
    }

    /**
     * routes is written through the same obj(true) list adapter used for reading, and a null
     * routes value is written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsQuery.Trailhead,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("routes")
      Route.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.routes)
    }
  }

  object Route : Adapter<TrailheadsQuery.Route> {
    /**
     * The order here sets the indices 0 to 11 used by the when branches below; adding or moving a
     * name means renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "elevationGain", "elevationLoss", "extent", "identifiers", "length", "location", "name", "pathKind", "photos", "promotionReasons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsQuery.Route {
      var ___typename: String? = null
      var _id: String? = null
      var _elevationGain: Double? = null
      var _elevationLoss: Double? = null
      var _extent: Any? = null
      var _identifiers: List<String>? = null
      var _length: Double? = null
      var _location: Point? = null
      var _name: String? = null
      var _pathKind: RoutePathKind? = null
      var _photos: List<TrailheadsQuery.Photo>? = null
      var _promotionReasons: List<RoutePromotionReason>? = null
      while (true) {
        // selectName returns the index of the next field listed in RESPONSE_NAMES and -1 once none
        // remains, which ends the loop with every seen field assigned.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Elevations and length are optional doubles; a missing key and a JSON null both leave
          // the value null.
          2 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // extent is kept untyped: NullableAnyAdapter reads whatever JSON value it finds and
          // returns it as Any? rather than a fixed structure.
          4 -> _extent = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // The identifiers list may be null, but each entry is read by StringAdapter and so must
          // be a string.
          5 -> _identifiers = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          8 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _pathKind = RoutePathKind_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Unlike most fields, photos has no nullable() wrapper, so the list must be present and
          // non-null; a missing key throws through missingField.
          10 -> _photos = Photo.obj().list().fromJson(reader, customScalarAdapters)
          11 -> _promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type conditions below are decided from __typename, so parsing stops here with an
      // IllegalStateException when it was absent.
      check(___typename != null) {
        "__typename was not found"
      }
      var _onHikeRoute: TrailheadsQuery.OnHikeRoute? = null
      // evaluate is true when __typename names a type in possibleTypes. For example, HikeRoute
      // gives onHikeRoute a value, while BikeRoute or any other type leaves it null.
      if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves back to the start of the buffered route object, so OnHikeRoute reads its
        // own fields from the object that was just consumed.
        reader.rewind()
        _onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
      }
      var _onBikeRoute: TrailheadsQuery.OnBikeRoute? = null
      // The bike check runs independently of the hike check and has its own rewind, so each
      // matching condition gets a full pass over the object.
      if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
      }
      // __typename needs no missingField here because check already proved it non-null; id and
      // photos are still required and throw if absent.
      return TrailheadsQuery.Route(
        __typename = ___typename,
        id = _id ?: missingField(reader, "id"),
        elevationGain = _elevationGain,
        elevationLoss = _elevationLoss,
        extent = _extent,
        identifiers = _identifiers,
        length = _length,
        location = _location,
        name = _name,
        pathKind = _pathKind,
        photos = _photos ?: missingField(reader, "photos"),
        promotionReasons = _promotionReasons,
        onHikeRoute = _onHikeRoute,
        onBikeRoute = _onBikeRoute
      )
    }

    /**
     * Shared fields are always written in RESPONSE_NAMES order, each key present even when null,
     * before any type-specific fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsQuery.Route,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("elevationLoss")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      writer.name("extent")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.extent)
      writer.name("identifiers")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("pathKind")
      RoutePathKind_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.pathKind)
      writer.name("photos")
      Photo.obj().list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
      // Type-specific fields carry no key of their own: OnHikeRoute and OnBikeRoute write their
      // names straight into the route object, and a null part writes nothing.
      if (value.onHikeRoute != null) {
        OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
      }
      if (value.onBikeRoute != null) {
        OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
      }
    }
  }

  /**
   * Reads a single optional contentUrl, whose value is a URL scalar held as a String.
   */
  object Photo : Adapter<TrailheadsQuery.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("contentUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsQuery.Photo {
      var _contentUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The URL scalar's adapter is looked up in customScalarAdapters on each call, so its
          // conversion depends on what the caller registered for URL.type.
          0 -> _contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadsQuery.Photo(
        contentUrl = _contentUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsQuery.Photo,
    ) {
      writer.name("contentUrl")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)
    }
  }

  /**
   * Reads the hike-only fields of a route whose __typename matched HikeRoute; both fields are
   * optional.
   */
  object OnHikeRoute : Adapter<TrailheadsQuery.OnHikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("hikeDifficulty", "richPlace")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsQuery.OnHikeRoute {
      var _hikeDifficulty: HikeRouteDifficultyRating? = null
      var _richPlace: TrailheadsQuery.RichPlace? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hikeDifficulty = HikeRouteDifficultyRating_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // This richPlace is read through RichPlace, which carries attributes, whereas
          // OnBikeRoute reads the same key through RichPlace1, which has only id.
          1 -> _richPlace = RichPlace.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadsQuery.OnHikeRoute(
        hikeDifficulty = _hikeDifficulty,
        richPlace = _richPlace
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsQuery.OnHikeRoute,
    ) {
      writer.name("hikeDifficulty")
      HikeRouteDifficultyRating_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.hikeDifficulty)
      writer.name("richPlace")
      RichPlace.obj().nullable().toJson(writer, customScalarAdapters, value.richPlace)
    }
  }

  /**
   * Both id and attributes are required, so a richPlace object lacking either key throws through
   * missingField.
   */
  object RichPlace : Adapter<TrailheadsQuery.RichPlace> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "attributes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsQuery.RichPlace {
      var _id: String? = null
      var _attributes: TrailheadsQuery.Attributes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // attributes has no nullable() wrapper, so a JSON null here is not accepted by the
          // object adapter.
          1 -> _attributes = Attributes.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadsQuery.RichPlace(
        id = _id ?: missingField(reader, "id"),
        attributes = _attributes ?: missingField(reader, "attributes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsQuery.RichPlace,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("attributes")
      Attributes.obj().toJson(writer, customScalarAdapters, value.attributes)
    }
  }

  /**
   * Only hikeHours is read, and it stays null when absent or null, so an empty object {} is valid.
   */
  object Attributes : Adapter<TrailheadsQuery.Attributes> {
    private val RESPONSE_NAMES: List<String> = listOf("hikeHours")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsQuery.Attributes {
      var _hikeHours: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hikeHours = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadsQuery.Attributes(
        hikeHours = _hikeHours
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsQuery.Attributes,
    ) {
      writer.name("hikeHours")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hikeHours)
    }
  }

  /**
   * Mirrors OnHikeRoute for routes whose __typename matched BikeRoute, reading bikeDifficulty
   * instead of hikeDifficulty.
   */
  object OnBikeRoute : Adapter<TrailheadsQuery.OnBikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("bikeDifficulty", "richPlace")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsQuery.OnBikeRoute {
      var _bikeDifficulty: BikeRouteDifficultyRating? = null
      var _richPlace: TrailheadsQuery.RichPlace1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _bikeDifficulty = BikeRouteDifficultyRating_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // richPlace here is parsed as RichPlace1, which reads id alone even if the JSON object
          // also holds attributes.
          1 -> _richPlace = RichPlace1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadsQuery.OnBikeRoute(
        bikeDifficulty = _bikeDifficulty,
        richPlace = _richPlace
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsQuery.OnBikeRoute,
    ) {
      writer.name("bikeDifficulty")
      BikeRouteDifficultyRating_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.bikeDifficulty)
      writer.name("richPlace")
      RichPlace1.obj().nullable().toJson(writer, customScalarAdapters, value.richPlace)
    }
  }

  /**
   * The id-only shape of richPlace used by bike routes; id is required.
   */
  object RichPlace1 : Adapter<TrailheadsQuery.RichPlace1> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsQuery.RichPlace1 {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadsQuery.RichPlace1(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsQuery.RichPlace1,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
