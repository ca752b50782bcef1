/*
 * Converts between JSON and the RichContentPlacePreview model. Each nested object has its own
 * adapter: fromJson walks the object's fields by name, and toJson writes them back in a fixed
 * order. RichContentPlacePreview is the entry point. It hands the route, attributes, geometry and
 * attachments objects to their adapters through obj(), which opens and closes the nested JSON
 * object around the field-level code. Route is the only adapter here that rewinds its reader: it
 * reads its own fields, then re-scans the same buffered object once for each matching inline
 * fragment, OnBikeRoute through OnSnowRoute. Required fields that are absent end in missingField,
 * while nullable ones stay null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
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
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.adapter.RoutePathKind_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SnowRoutePurpose_ResponseAdapter
import com.mapbox.geojson.Point

/**
 * Holds no state of its own. Each nested object adapts one model type and is reached either
 * directly or through the obj(), list() and nullable() wrappers that other adapters here build
 * around it.
 */
object RichContentPlacePreviewImpl_ResponseAdapter {

   /**
    * All sixteen attributes are optional and nothing here calls missingField, so an empty JSON
    * object yields an Attributes whose fields are all null.
    */
   object Attributes : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Attributes> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Attributes {
         // Each local starts as null and is overwritten only when its name is found. A field
         // missing from the JSON and a field sent as null therefore end up the same.
         var bike: Boolean? = null
         var hikeBackpack: Boolean? = null
         var hikeDifficultyDisplay: String? = null
         var hikeHours: Double? = null
         var routeType: String? = null
         var motorHours: Double? = null
         var technicalRating: Int? = null
         var difficultyRating: String? = null
         var technicalRatingAggregate: Int? = null
         var colorRating: String? = null
         var backcountrySkiBoard: Boolean? = null
         var crossCountrySki: Boolean? = null
         var snowshoeMicrospike: Boolean? = null
         var lengthInMeters: Double? = null
         var elevationGain: Double? = null
         var elevationLoss: Double? = null

         // selectName returns the position of the next field whose name is in RESPONSE_NAMES, so
         // index 4 always means routeType. Any other result ends the loop. If a name repeats, its
         // later value overwrites the earlier one.
         while(true) {
           when (reader.selectName(RESPONSE_NAMES)) {
             0 -> bike = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
             1 -> hikeBackpack = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
             2 -> hikeDifficultyDisplay = NullableStringAdapter.fromJson(reader, customScalarAdapters)
             3 -> hikeHours = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             4 -> routeType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
             5 -> motorHours = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             6 -> technicalRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
             7 -> difficultyRating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
             8 -> technicalRatingAggregate = NullableIntAdapter.fromJson(reader, customScalarAdapters)
             9 -> colorRating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
             10 -> backcountrySkiBoard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
             11 -> crossCountrySki = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
             12 -> snowshoeMicrospike = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
             13 -> lengthInMeters = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             14 -> elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             15 -> elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
             else -> break
           }
         }
         // The constructor is called positionally, so this argument order must stay in step with
         // the Attributes declaration. Swapping two values of the same type, such as hikeHours and
         // motorHours, would still compile and would silently exchange them.
         return com.galrotra.supergraph.fragment.RichContentPlacePreview.Attributes(bike, hikeBackpack, hikeDifficultyDisplay, hikeHours, routeType, motorHours, technicalRating, difficultyRating, technicalRatingAggregate, colorRating, backcountrySkiBoard, crossCountrySki, snowshoeMicrospike, lengthInMeters, elevationGain, elevationLoss)
      }

      /**
       * Writes all sixteen names even when their values are null, so a round trip turns an absent
       * attribute into an explicit JSON null. The surrounding braces come from the obj() wrapper
       * in RichContentPlacePreview.toJson, not from this method.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Attributes) {
        writer.name("bike")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bike)
        writer.name("hikeBackpack")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hikeBackpack)
        writer.name("hikeDifficultyDisplay")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.hikeDifficultyDisplay)
        writer.name("hikeHours")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hikeHours)
        writer.name("routeType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.routeType)
        writer.name("motorHours")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.motorHours)
        writer.name("technicalRating")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.technicalRating)
        writer.name("difficultyRating")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficultyRating)
        writer.name("technicalRatingAggregate")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.technicalRatingAggregate)
        writer.name("colorRating")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorRating)
        writer.name("backcountrySkiBoard")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.backcountrySkiBoard)
        writer.name("crossCountrySki")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.crossCountrySki)
        writer.name("snowshoeMicrospike")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.snowshoeMicrospike)
        writer.name("lengthInMeters")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lengthInMeters)
        writer.name("elevationGain")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
        writer.name("elevationLoss")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      }

      /**
       * A name's position in this list is the index the when above matches on. Inserting a name
       * anywhere but the end shifts every later branch. Declaring the list after the methods is
       * harmless, because object properties are initialized before any method runs.
       */
      private val RESPONSE_NAMES = listOf("bike", "hikeBackpack", "hikeDifficultyDisplay", "hikeHours", "routeType", "motorHours", "technicalRating", "difficultyRating", "technicalRatingAggregate", "colorRating", "backcountrySkiBoard", "crossCountrySki", "snowshoeMicrospike", "lengthInMeters", "elevationGain", "elevationLoss")
    }

  /**
   * Top-level adapter for the fragment. Neither of its methods begins or ends a JSON object, so
   * both work on the fields of an object the caller has already opened.
   */
  object RichContentPlacePreview : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview> {
    /**
     * Indices 0 to 7 in fromJson follow this order, so id is 0 and attachments is 7.
     */
    private val RESPONSE_NAMES = listOf("id", "name", "__typename", "category", "route", "attributes",
        "geometry", "attachments")

    /**
     * Scans fields in whatever order the JSON gives them. Names not in the list are passed over by
     * selectName, so extra fields from the server do not stop parsing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview {
      var id: String? = null
      var name: String? = null
      var __typename: String? = null
      var category: String? = null
      var route: com.galrotra.supergraph.fragment.RichContentPlacePreview.Route? = null
      var attributes: com.galrotra.supergraph.fragment.RichContentPlacePreview.Attributes? = null
      var geometry: com.galrotra.supergraph.fragment.RichContentPlacePreview.Geometry? = null
      var attachments: com.galrotra.supergraph.fragment.RichContentPlacePreview.Attachments? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
          // route is the only optional child: a JSON null or an absent route leaves it null.
          // obj(true) buffers the whole route object, which Route.fromJson needs for its rewind
          // calls.
          4 -> route = Route.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // attributes, geometry and attachments use plain obj() with no nullable() wrapper, so
          // each must arrive as a JSON object.
          5 -> attributes = Attributes.obj().fromJson(reader, customScalarAdapters)
          6 -> geometry = Geometry.obj().fromJson(reader, customScalarAdapters)
          7 -> attachments = Attachments.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field except route must have been seen. The first absent one, checked in order from
      // id onward, goes to missingField, which throws with that field's name instead of returning
      // a value.
      return com.galrotra.supergraph.fragment.RichContentPlacePreview(
        id = id ?: missingField(reader, "id"),
        name = name ?: missingField(reader, "name"),
        __typename = __typename ?: missingField(reader, "__typename"),
        category = category ?: missingField(reader, "category"),
        route = route,
        attributes = attributes ?: missingField(reader, "attributes"),
        geometry = geometry ?: missingField(reader, "geometry"),
        attachments = attachments ?: missingField(reader, "attachments")
      )
    }

    /**
     * Writes fields in RESPONSE_NAMES order. A null route is written as JSON null through the
     * nullable() wrapper rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("category")
      StringAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("route")
      // Uses the same buffered obj(true) wrapper as fromJson, so the route and its fragment fields
      // are written as one nested object.
      Route.obj(true).nullable().toJson(writer, customScalarAdapters, value.route)
      writer.name("attributes")
      Attributes.obj().toJson(writer, customScalarAdapters, value.attributes)
      writer.name("geometry")
      Geometry.obj().toJson(writer, customScalarAdapters, value.geometry)
      writer.name("attachments")
      Attachments.obj().toJson(writer, customScalarAdapters, value.attachments)
    }
  }

  /**
   * Read from a buffered object: after its own fields, the reader is rewound once for each inline
   * fragment whose type condition the route's __typename meets.
   */
  object Route : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Route> {
    /**
     * Names that only the inline fragments read, such as atesRating, purpose and slopeMax, are not
     * listed here. This first pass skips them, and OnSnowRoute picks them up after a rewind. id is
     * listed both here and in each OnXRoute adapter, so it is read more than once.
     */
    private val RESPONSE_NAMES = listOf("__typename", "id", "identifiers", "name", "promotionReasons",
        "location", "length", "pathKind", "extent", "elevationGain", "elevationLoss", "near", "photos")

    /**
     * Builds the base route from one pass, then adds fragment models. The five fragment fields are
     * null unless their type test passes.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Route {
      var __typename: String? = null
      var id: String? = null
      var identifiers: List<String>? = null
      var name: String? = null
      var promotionReasons: List<RoutePromotionReason>? = null
      var location: Point? = null
      var length: Double? = null
      var pathKind: RoutePathKind? = null
      var extent: Any? = null
      var elevationGain: Double? = null
      var elevationLoss: Double? = null
      var near: List<com.galrotra.supergraph.fragment.RichContentPlacePreview.Near>? = null
      var photos: List<com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // identifiers goes through whatever adapter customScalarAdapters supplies for the URL
          // scalar. The list itself may be null, but with no inner nullable() its elements may
          // not.
          2 -> identifiers = customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable()
              .fromJson(reader, customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable()
              .fromJson(reader, customScalarAdapters)
          // pointAdapter turns the JSON value into a Mapbox Point. A null or absent location stays
          // null.
          5 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> pathKind = RoutePathKind_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // extent has no typed model and is kept as whatever untyped value NullableAnyAdapter
          // builds from the JSON.
          8 -> extent = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // near may be null as a whole, but each entry must be a Near object.
          11 -> near = Near.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // photos has no nullable() wrapper and is required below. An empty array is accepted and
          // gives an empty list.
          12 -> photos = Photo.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when __typename is absent, before any fragment is tried,
      // because the type tests below depend on it.
      check(__typename != null) {
        "__typename was not found"
      }

      // evaluate is true when __typename is in the given set. With __typename "HikeRoute", only
      // onHikeRoute is filled and the other four stay null. The five tests are independent checks,
      // not an else-if chain.
      var onBikeRoute: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnBikeRoute? = null
      if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Puts the buffered reader back at the start of the route object, so OnBikeRoute sees
        // every field again. Without the rewind, the reader would already be past the last field,
        // and the fragment would find no id and fail.
        reader.rewind()
        onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
      }

      var onHikeRoute: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnHikeRoute? = null
      if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
      }

      var onOffroadRoute: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnOffroadRoute? = null
      if (possibleTypes("OffroadRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onOffroadRoute = OnOffroadRoute.fromJson(reader, customScalarAdapters)
      }

      var onSnowmobileRoute: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowmobileRoute? = null
      if (possibleTypes("SnowmobileRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onSnowmobileRoute = OnSnowmobileRoute.fromJson(reader, customScalarAdapters)
      }

      var onSnowRoute: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowRoute? = null
      if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onSnowRoute = OnSnowRoute.fromJson(reader, customScalarAdapters)
      }

      // id and photos are the required base fields. Both are checked only after all matching
      // fragments have been read, so a missing one fails after that work. __typename is already
      // known to be non-null from the check above.
      return com.galrotra.supergraph.fragment.RichContentPlacePreview.Route(
        __typename = __typename,
        id = id ?: missingField(reader, "id"),
        identifiers = identifiers,
        name = name,
        promotionReasons = promotionReasons,
        location = location,
        length = length,
        pathKind = pathKind,
        extent = extent,
        elevationGain = elevationGain,
        elevationLoss = elevationLoss,
        near = near,
        photos = photos ?: missingField(reader, "photos"),
        onBikeRoute = onBikeRoute,
        onHikeRoute = onHikeRoute,
        onOffroadRoute = onOffroadRoute,
        onSnowmobileRoute = onSnowmobileRoute,
        onSnowRoute = onSnowRoute
      )
    }

    /**
     * Writes base fields first. Then each non-null fragment writes its fields into the same
     * object, with no key of its own. A fragment whose model is null writes nothing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Route) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("identifiers")
      customScalarAdapters.responseAdapterFor<String>(URL.type).list().nullable()
          .toJson(writer, customScalarAdapters, value.identifiers)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("pathKind")
      RoutePathKind_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.pathKind)
      writer.name("extent")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.extent)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("elevationLoss")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      writer.name("near")
      Near.obj().list().nullable().toJson(writer, customScalarAdapters, value.near)
      writer.name("photos")
      Photo.obj().list().toJson(writer, customScalarAdapters, value.photos)

      // For a snow route this adds atesRating, purpose and slopeMax after photos. Each of the
      // other four fragments writes its own id field.
      if (value.onBikeRoute != null) {
        OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
      }
      if (value.onHikeRoute != null) {
        OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
      }
      if (value.onOffroadRoute != null) {
        OnOffroadRoute.toJson(writer, customScalarAdapters, value.onOffroadRoute)
      }
      if (value.onSnowmobileRoute != null) {
        OnSnowmobileRoute.toJson(writer, customScalarAdapters, value.onSnowmobileRoute)
      }
      if (value.onSnowRoute != null) {
        OnSnowRoute.toJson(writer, customScalarAdapters, value.onSnowRoute)
      }
    }
  }

  /**
   * Both fields are optional, so an empty object gives a Near with a null name and a null state.
   */
  object Near : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Near> {
    private val RESPONSE_NAMES = listOf("name", "state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Near {
      var name: String? = null
      var state: com.galrotra.supergraph.fragment.RichContentPlacePreview.State? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null state is accepted; a non-null one is read as a nested object by State.
          1 -> state = State.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.Near(
        name = name,
        state = state
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Near) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("state")
      State.obj().nullable().toJson(writer, customScalarAdapters, value.state)
    }
  }

  /**
   * abbreviation is the only field and may be null or absent.
   */
  object State : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.State> {
    private val RESPONSE_NAMES = listOf("abbreviation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.State {
      var abbreviation: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.State(
        abbreviation = abbreviation
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.State) {
      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
    }
  }

  /**
   * Unlike Photo1 under attachments, contentUrl here uses the URL scalar adapter from
   * customScalarAdapters, and it may be null.
   */
  object Photo : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo> {
    private val RESPONSE_NAMES = listOf("contentUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo {
      var contentUrl: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo(
        contentUrl = contentUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo) {
      writer.name("contentUrl")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable()
          .toJson(writer, customScalarAdapters, value.contentUrl)
    }
  }

  /**
   * Reads only id from the rewound route object and skips every other field. id is required, so a
   * bike route without it fails through missingField, even though Route read the same id earlier.
   */
  object OnBikeRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.OnBikeRoute> {
    private val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.OnBikeRoute {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.OnBikeRoute(
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnBikeRoute) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Runs only when __typename matches HikeRoute. Like OnBikeRoute, it re-reads id and requires it.
   */
  object OnHikeRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.OnHikeRoute> {
    private val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.OnHikeRoute {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.OnHikeRoute(
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnHikeRoute) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Runs only when __typename matches OffroadRoute. It re-reads id and requires it.
   */
  object OnOffroadRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.OnOffroadRoute> {
    private val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.OnOffroadRoute {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.OnOffroadRoute(
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnOffroadRoute) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Runs only when __typename matches SnowmobileRoute. It re-reads id and requires it.
   */
  object OnSnowmobileRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowmobileRoute> {
    private val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowmobileRoute {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowmobileRoute(
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowmobileRoute) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Runs only when __typename matches SnowRoute. None of its three fields is required, so a snow
   * route lacking them still parses, with nulls. None of these names appears in Route's own list.
   */
  object OnSnowRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowRoute> {
    private val RESPONSE_NAMES = listOf("atesRating", "purpose", "slopeMax")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowRoute {
      var atesRating: Int? = null
      var purpose: SnowRoutePurpose? = null
      var slopeMax: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // purpose goes through the SnowRoutePurpose enum adapter. A null or absent value stays
          // null.
          1 -> purpose = SnowRoutePurpose_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> slopeMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowRoute(
        atesRating = atesRating,
        purpose = purpose,
        slopeMax = slopeMax
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.OnSnowRoute) {
      writer.name("atesRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)
      writer.name("purpose")
      SnowRoutePurpose_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.purpose)
      writer.name("slopeMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.slopeMax)
    }
  }

  /**
   * pointOnSurface is required. An absent one fails in missingField rather than producing a
   * Geometry without a point.
   */
  object Geometry : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Geometry> {
    private val RESPONSE_NAMES = listOf("pointOnSurface")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Geometry {
      var pointOnSurface: com.galrotra.supergraph.fragment.RichContentPlacePreview.PointOnSurface? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pointOnSurface = PointOnSurface.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.Geometry(
        pointOnSurface = pointOnSurface ?: missingField(reader, "pointOnSurface")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Geometry) {
      writer.name("pointOnSurface")
      PointOnSurface.obj().toJson(writer, customScalarAdapters, value.pointOnSurface)
    }
  }

  /**
   * lat and lon use the non-null DoubleAdapter and are both required. A point such as {lat: 1.0}
   * with no lon fails on lon.
   */
  object PointOnSurface : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.PointOnSurface> {
    private val RESPONSE_NAMES = listOf("lat", "lon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.PointOnSurface {
      var lat: Double? = null
      var lon: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.PointOnSurface(
        lat = lat ?: missingField(reader, "lat"),
        lon = lon ?: missingField(reader, "lon")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.PointOnSurface) {
      writer.name("lat")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
      writer.name("lon")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
    }
  }

  /**
   * photos must be present as an array, and each element must be a non-null Photo1 object.
   */
  object Attachments : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Attachments> {
    private val RESPONSE_NAMES = listOf("photos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Attachments {
      var photos: List<com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> photos = Photo1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.Attachments(
        photos = photos ?: missingField(reader, "photos")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Attachments) {
      writer.name("photos")
      Photo1.obj().list().toJson(writer, customScalarAdapters, value.photos)
    }
  }

  /**
   * url is read as a plain nullable string, not through the URL scalar adapter that Route's Photo
   * uses, so no custom scalar conversion applies here.
   */
  object Photo1 : Adapter<com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo1> {
    private val RESPONSE_NAMES = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo1 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo1(
        url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RichContentPlacePreview.Photo1) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
