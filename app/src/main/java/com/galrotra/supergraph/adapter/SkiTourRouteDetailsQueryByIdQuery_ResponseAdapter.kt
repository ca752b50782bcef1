/*
 * Converts the route-details query response between JSON and model classes. Each nested adapter
 * reads keys by their position in its RESPONSE_NAMES into locals, then builds the model, and
 * toJson writes the same keys back in a fixed order. Data reads the snowRoutes list, SnowRoute
 * reads each route field and hands nested objects to the adapters below it, and SnowZone's three
 * connections pass through edge and node adapters. Adapters whose model embeds a fragment read
 * their own keys, rewind the reader, and let the fragment adapter re-read the same object. For
 * that reason callers wrap them with obj(true), which buffers the object so that rewind can work.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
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
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.AvalancheForecastModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourRegionPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SnotelPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.supergraph.type.adapter.RoutePathKind_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SlopeAspect_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SnowRoutePurpose_ResponseAdapter
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/**
 * Groups one adapter per response type, and the adapters refer to one another by name. A change to
 * a type's key list must be matched in both its fromJson and its toJson.
 */
object SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter {
  /**
   * Top level of the response: a single required snowRoutes array, with each element parsed by
   * SnowRoute.
   */
  object Data : Adapter<SkiTourRouteDetailsQueryByIdQuery.Data> {
    /**
     * Index 0 is snowRoutes. selectName reports a key by its position in this list, so the when
     * branches below must stay in step with this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("snowRoutes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.Data {
      var _snowRoutes: List<SkiTourRouteDetailsQueryByIdQuery.SnowRoute>? = null
      // Loops until selectName gives a result outside the listed indices, which the reader returns
      // once the object has no more keys. A repeated key simply overwrites the earlier value in
      // the local.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes each route object around SnowRoute.fromJson without buffering,
          // because SnowRoute never rewinds. list() has no nullable() wrapper on its elements, so
          // each entry must be a route object, and an empty array yields an empty list.
          0 -> _snowRoutes = SnowRoute.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The local is still null when the key never appeared, and missingField then throws instead
      // of building Data. For example, {"snowRoutes":[]} yields Data with an empty list, while {}
      // throws.
      return SkiTourRouteDetailsQueryByIdQuery.Data(
        snowRoutes = _snowRoutes ?: missingField(reader, "snowRoutes")
      )
    }

    /**
     * Emits only the key and its array, with no surrounding braces, so the caller must already
     * have a JSON object open.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.Data,
    ) {
      writer.name("snowRoutes")
      SnowRoute.obj().list().toJson(writer, customScalarAdapters, value.snowRoutes)
    }
  }

  /**
   * Adapts one route object. Scalars and enums are read with nullable adapters, and nested photos,
   * guides, publisher, forecasts, telemetry sites, zones and regions go to the adapters below.
   * Only id, photos and guides are required.
   */
  object SnowRoute : Adapter<SkiTourRouteDetailsQueryByIdQuery.SnowRoute> {
    /**
     * The index order drives the when below. For example, the key length sits at position 9, so
     * selectName returns 9 and the value is read as a nullable Double. Inserting a name here
     * shifts every later index, so the branches must be renumbered with it.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "location", "geometry", "elevationProfile", "pathKind", "purpose", "atesRating", "cesRating", "length", "elevationGain", "elevationLoss", "elevationMax", "elevationMin", "favorited", "promotionReasons", "aspects", "accessInformation", "avalancheInformation", "description", "exitDescription", "photos", "guides", "publisher", "avalancheForecasts", "snowTelemetrySites", "snowZones", "snowRegions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.SnowRoute {
      // id uses a plain nullable local because the model requires it, and null after the loop
      // triggers missingField at construction.
      var _id: String? = null
      // The doubled ? collapses to a single nullable type. For these optional fields, an absent
      // key and an explicit JSON null both leave null, and the built route cannot tell them apart.
      var _name: String?? = null
      var _location: Point?? = null
      var _geometry: Geometry?? = null
      var _elevationProfile: Geometry?? = null
      var _pathKind: RoutePathKind?? = null
      var _purpose: SnowRoutePurpose?? = null
      var _atesRating: Int?? = null
      var _cesRating: Int?? = null
      var _length: Double?? = null
      var _elevationGain: Double?? = null
      var _elevationLoss: Double?? = null
      var _elevationMax: Double?? = null
      var _elevationMin: Double?? = null
      var _favorited: Boolean?? = null
      var _promotionReasons: List<RoutePromotionReason>?? = null
      var _aspects: List<SlopeAspect>?? = null
      var _accessInformation: String?? = null
      var _avalancheInformation: String?? = null
      var _description: String?? = null
      var _exitDescription: String?? = null
      // photos and guides, like id, are single-? locals whose adapters have no outer nullable()
      // wrapper, and each is checked with missingField once the loop ends.
      var _photos: List<SkiTourRouteDetailsQueryByIdQuery.Photo>? = null
      var _guides: List<SkiTourRouteDetailsQueryByIdQuery.Guide>? = null
      var _publisher: SkiTourRouteDetailsQueryByIdQuery.Publisher?? = null
      var _avalancheForecasts: List<SkiTourRouteDetailsQueryByIdQuery.AvalancheForecast?>?? = null
      var _snowTelemetrySites: List<SkiTourRouteDetailsQueryByIdQuery.SnowTelemetrySite?>?? = null
      var _snowZones: List<SkiTourRouteDetailsQueryByIdQuery.SnowZone>?? = null
      var _snowRegions: List<SkiTourRouteDetailsQueryByIdQuery.SnowRegion>?? = null
      // Keys may arrive in any order. Each branch fills its own local, and keys not in
      // RESPONSE_NAMES never reach a branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with StringAdapter rather than its Nullable counterpart, matching the
          // required id check when the route is built.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // location, geometry and elevationProfile use the imported pointAdapter and
          // geometryAdapter, which yield Mapbox Point and Geometry values. nullable() returns null
          // for a JSON null without calling them.
          2 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _elevationProfile = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Enum values pass through their type adapters, and nullable() handles a JSON null
          // before the enum adapter sees it.
          5 -> _pathKind = RoutePathKind_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _purpose = SnowRoutePurpose_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Both ratings are optional integers, and lengths and elevations are optional doubles.
          // No range is checked here, so any number the JSON holds is kept as is.
          7 -> _atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _cesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> _elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> _elevationMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> _elevationMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // list().nullable() lets the array itself be null but not its entries.
          // {"promotionReasons":null} gives null, while ["X"] goes through
          // RoutePromotionReason_ResponseAdapter element by element.
          15 -> _promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          16 -> _aspects = SlopeAspect_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          17 -> _accessInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> _avalancheInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> _exitDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Photo rewinds so its fragment can re-read each element, which needs the buffered form
          // obj(true). With no nullable() wrapper, the photos array has to be present.
          21 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
          22 -> _guides = Guide.obj(true).list().fromJson(reader, customScalarAdapters)
          // A single optional object: nullable() passes a JSON null through, and obj(true) buffers
          // the publisher so the fragment read inside Publisher.fromJson can rewind.
          23 -> _publisher = Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Two levels of nullability: the outer nullable() allows the whole array to be null, and
          // the inner one allows null entries. So [null, {...}] yields a two-element list whose
          // first element is null.
          24 -> _avalancheForecasts = AvalancheForecast.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          25 -> _snowTelemetrySites = SnowTelemetrySite.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // Zones and regions allow a null array but have no inner nullable(), unlike forecasts
          // and telemetry sites, so each entry must be an object.
          26 -> _snowZones = SnowZone.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          27 -> _snowRegions = SnowRegion.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id, photos and guides are checked here. Arguments are evaluated in the order written,
      // so a response lacking both id and photos makes missingField throw for id.
      return SkiTourRouteDetailsQueryByIdQuery.SnowRoute(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        location = _location,
        geometry = _geometry,
        elevationProfile = _elevationProfile,
        pathKind = _pathKind,
        purpose = _purpose,
        atesRating = _atesRating,
        cesRating = _cesRating,
        length = _length,
        elevationGain = _elevationGain,
        elevationLoss = _elevationLoss,
        elevationMax = _elevationMax,
        elevationMin = _elevationMin,
        favorited = _favorited,
        promotionReasons = _promotionReasons,
        aspects = _aspects,
        accessInformation = _accessInformation,
        avalancheInformation = _avalancheInformation,
        description = _description,
        exitDescription = _exitDescription,
        photos = _photos ?: missingField(reader, "photos"),
        guides = _guides ?: missingField(reader, "guides"),
        publisher = _publisher,
        avalancheForecasts = _avalancheForecasts,
        snowTelemetrySites = _snowTelemetrySites,
        snowZones = _snowZones,
        snowRegions = _snowRegions
      )
    }

    /**
     * Writes all 28 keys in RESPONSE_NAMES order, including null ones. Optional fields therefore
     * appear as explicit JSON nulls rather than being omitted, and the output uses the same
     * adapter chains as fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.SnowRoute,
    ) {
      // id uses the non-null StringAdapter here as well, matching the model's required id.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("location")
      // The imported point and geometry adapters write these values back, and nullable() writes a
      // JSON null when the field is null.
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("geometry")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
      writer.name("elevationProfile")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.elevationProfile)
      writer.name("pathKind")
      RoutePathKind_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.pathKind)
      writer.name("purpose")
      SnowRoutePurpose_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.purpose)
      writer.name("atesRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)
      writer.name("cesRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cesRating)
      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("elevationLoss")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      writer.name("elevationMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMax)
      writer.name("elevationMin")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMin)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
      writer.name("aspects")
      SlopeAspect_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.aspects)
      writer.name("accessInformation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessInformation)
      writer.name("avalancheInformation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.avalancheInformation)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("exitDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.exitDescription)
      // photos and guides are written with the same obj(true).list() chain used to read them, so
      // each element gets its own braces from the object wrapper.
      writer.name("photos")
      Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("guides")
      Guide.obj(true).list().toJson(writer, customScalarAdapters, value.guides)
      writer.name("publisher")
      // An absent publisher comes out as "publisher": null rather than a missing key.
      Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
      writer.name("avalancheForecasts")
      // Null entries in the forecast list are written as JSON nulls in place, keeping their
      // positions in the array.
      AvalancheForecast.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
      writer.name("snowTelemetrySites")
      SnowTelemetrySite.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
      writer.name("snowZones")
      SnowZone.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowZones)
      writer.name("snowRegions")
      SnowRegion.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowRegions)
    }
  }

  /**
   * Holds a photo's __typename plus the BackcountryPhotoModel fragment, both taken from one JSON
   * object that is read twice.
   */
  object Photo : Adapter<SkiTourRouteDetailsQueryByIdQuery.Photo> {
    /**
     * Only __typename is read directly. Every other key of the photo object is left for the
     * fragment and does not reach the when.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The first pass collects __typename, the second pass is done by the fragment adapter, and the
     * two results are combined in the Photo constructor.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.Photo {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the buffered reader back to the start of this object, so the fragment adapter sees
      // all keys, including those the first loop left aside. This relies on Photo being wrapped
      // with obj(true) in SnowRoute.
      reader.rewind()
      // The fragment adapter applies its own key list to the same object. Its result is stored
      // whole in backcountryPhotoModel rather than merged into Photo's fields.
      val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been parsed, so a photo without
      // __typename throws at this point.
      return SkiTourRouteDetailsQueryByIdQuery.Photo(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPhotoModel = _backcountryPhotoModel
      )
    }

    /**
     * Opens no braces, because Photo.obj(true) in SnowRoute supplies them, so __typename and the
     * fragment's keys land in one object per photo.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.Photo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its keys into the same open object right after __typename, giving one
      // flat photo object rather than a nested one.
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * Same two-pass read as Photo, paired with the BackcountryGuidePreviewModel fragment. SnowRoute
   * reads guides as a required list of these.
   */
  object Guide : Adapter<SkiTourRouteDetailsQueryByIdQuery.Guide> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.Guide {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind depends on the buffering given by Guide.obj(true) in SnowRoute.
      reader.rewind()
      val _backcountryGuidePreviewModel = BackcountryGuidePreviewModelImpl_ResponseAdapter.BackcountryGuidePreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourRouteDetailsQueryByIdQuery.Guide(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryGuidePreviewModel = _backcountryGuidePreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.Guide,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The guide fragment's keys follow __typename in the same guide object.
      BackcountryGuidePreviewModelImpl_ResponseAdapter.BackcountryGuidePreviewModel.toJson(writer, customScalarAdapters, value.backcountryGuidePreviewModel)
    }
  }

  /**
   * Wraps the publisher preview fragment. SnowRoute marks the publisher as optional, so this
   * adapter is reached only when the value is an object.
   */
  object Publisher : Adapter<SkiTourRouteDetailsQueryByIdQuery.Publisher> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.Publisher {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Resets to the start of the buffered publisher object for the fragment's own read.
      reader.rewind()
      val _backcountryPublisherPreviewModel = BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourRouteDetailsQueryByIdQuery.Publisher(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPublisherPreviewModel = _backcountryPublisherPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.Publisher,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer, customScalarAdapters, value.backcountryPublisherPreviewModel)
    }
  }

  /**
   * Used for entries of avalancheForecasts. Null entries are handled by the nullable() wrapper
   * around it in SnowRoute, so this adapter sees only objects.
   */
  object AvalancheForecast : Adapter<SkiTourRouteDetailsQueryByIdQuery.AvalancheForecast> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.AvalancheForecast {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so AvalancheForecastModel starts reading from the forecast's first key.
      reader.rewind()
      val _avalancheForecastModel = AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.fromJson(reader, customScalarAdapters)
      return SkiTourRouteDetailsQueryByIdQuery.AvalancheForecast(
        __typename = ___typename ?: missingField(reader, "__typename"),
        avalancheForecastModel = _avalancheForecastModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.AvalancheForecast,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.toJson(writer, customScalarAdapters, value.avalancheForecastModel)
    }
  }

  /**
   * Pairs __typename with the SnotelPreviewModel fragment. As with forecasts, SnowRoute lets both
   * the array and its entries be null.
   */
  object SnowTelemetrySite : Adapter<SkiTourRouteDetailsQueryByIdQuery.SnowTelemetrySite> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.SnowTelemetrySite {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the buffered site object before the SnotelPreviewModel read.
      reader.rewind()
      val _snotelPreviewModel = SnotelPreviewModelImpl_ResponseAdapter.SnotelPreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourRouteDetailsQueryByIdQuery.SnowTelemetrySite(
        __typename = ___typename ?: missingField(reader, "__typename"),
        snotelPreviewModel = _snotelPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.SnowTelemetrySite,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SnotelPreviewModelImpl_ResponseAdapter.SnotelPreviewModel.toJson(writer, customScalarAdapters, value.snotelPreviewModel)
    }
  }

  /**
   * The only fragment-backed adapter here with fields beyond __typename. It reads three optional
   * connections directly, then rewinds for the SkiTourZonePreviewModel fragment.
   */
  object SnowZone : Adapter<SkiTourRouteDetailsQueryByIdQuery.SnowZone> {
    /**
     * Indices 1 to 3 map to the descents, approaches and exits connections. For example,
     * exitsConnection makes selectName return 3.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "descentsConnection", "approachesConnection", "exitsConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.SnowZone {
      var ___typename: String? = null
      var _descentsConnection: SkiTourRouteDetailsQueryByIdQuery.DescentsConnection?? = null
      var _approachesConnection: SkiTourRouteDetailsQueryByIdQuery.ApproachesConnection?? = null
      var _exitsConnection: SkiTourRouteDetailsQueryByIdQuery.ExitsConnection?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Connections use plain obj() because their adapters never rewind; only the
          // fragment-backed adapters need buffering.
          1 -> _descentsConnection = DescentsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _approachesConnection = ApproachesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _exitsConnection = ExitsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the zone fragment can read the whole buffered object again, while the
      // connection values already parsed stay in their locals.
      reader.rewind()
      val _skiTourZonePreviewModel = SkiTourZonePreviewModelImpl_ResponseAdapter.SkiTourZonePreviewModel.fromJson(reader, customScalarAdapters)
      // Only __typename is required. Any of the three connections may be absent or null and still
      // produce a zone.
      return SkiTourRouteDetailsQueryByIdQuery.SnowZone(
        __typename = ___typename ?: missingField(reader, "__typename"),
        descentsConnection = _descentsConnection,
        approachesConnection = _approachesConnection,
        exitsConnection = _exitsConnection,
        skiTourZonePreviewModel = _skiTourZonePreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.SnowZone,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("descentsConnection")
      // Each connection is written as a nested object, or as null when the zone has none.
      DescentsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.descentsConnection)
      writer.name("approachesConnection")
      ApproachesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.approachesConnection)
      writer.name("exitsConnection")
      ExitsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.exitsConnection)
      // The fragment's keys follow the three connection keys inside the same zone object.
      SkiTourZonePreviewModelImpl_ResponseAdapter.SkiTourZonePreviewModel.toJson(writer, customScalarAdapters, value.skiTourZonePreviewModel)
    }
  }

  /**
   * Reads only edges. An absent key and a null value both leave edges null, and nothing here is
   * required.
   */
  object DescentsConnection : Adapter<SkiTourRouteDetailsQueryByIdQuery.DescentsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.DescentsConnection {
      var _edges: List<SkiTourRouteDetailsQueryByIdQuery.Edge>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // {"edges":[{"node":null}]} yields one Edge whose node is null, while {"edges":null}
          // yields null edges. The entries themselves have no nullable() wrapper.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourRouteDetailsQueryByIdQuery.DescentsConnection(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.DescentsConnection,
    ) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Holds one optional node. Node rewinds, so the node is wrapped with obj(true) while the edge
   * itself is read unbuffered.
   */
  object Edge : Adapter<SkiTourRouteDetailsQueryByIdQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.Edge {
      var _node: SkiTourRouteDetailsQueryByIdQuery.Node?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null node passes through nullable(), and an object node is buffered before
          // Node.fromJson reads it.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourRouteDetailsQueryByIdQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.Edge,
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * A descent node: __typename and id are required and read directly, and then the route preview
   * fragment re-reads the same object.
   */
  object Node : Adapter<SkiTourRouteDetailsQueryByIdQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.Node {
      var ___typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the buffered node so SkiTourRoutePreviewModel starts from its first key.
      reader.rewind()
      val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
      // Both required keys are checked in order, __typename first, so a node missing both makes
      // missingField throw for __typename.
      return SkiTourRouteDetailsQueryByIdQuery.Node(
        __typename = ___typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        skiTourRoutePreviewModel = _skiTourRoutePreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // The fragment's keys follow id in the same node object.
      SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
    }
  }

  /**
   * Same shape as DescentsConnection, but yields Edge2 entries whose nodes are Node2.
   */
  object ApproachesConnection : Adapter<SkiTourRouteDetailsQueryByIdQuery.ApproachesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.ApproachesConnection {
      var _edges: List<SkiTourRouteDetailsQueryByIdQuery.Edge2>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge2.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourRouteDetailsQueryByIdQuery.ApproachesConnection(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.ApproachesConnection,
    ) {
      writer.name("edges")
      Edge2.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Same single optional node as Edge, typed for approaches, with the same buffered wrapping of
   * the node.
   */
  object Edge2 : Adapter<SkiTourRouteDetailsQueryByIdQuery.Edge2> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.Edge2 {
      var _node: SkiTourRouteDetailsQueryByIdQuery.Node2?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourRouteDetailsQueryByIdQuery.Edge2(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.Edge2,
    ) {
      writer.name("node")
      Node2.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads an approach node exactly as Node reads a descent node, producing Node2 with the same
   * route preview fragment.
   */
  object Node2 : Adapter<SkiTourRouteDetailsQueryByIdQuery.Node2> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.Node2 {
      var ___typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Buffered rewind, as in Node, before the route preview fragment read.
      reader.rewind()
      val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
      // __typename and id are both required, checked in that order.
      return SkiTourRouteDetailsQueryByIdQuery.Node2(
        __typename = ___typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        skiTourRoutePreviewModel = _skiTourRoutePreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.Node2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
    }
  }

  /**
   * Exits counterpart of DescentsConnection, yielding Edge3 entries. Null or absent edges leave
   * edges null.
   */
  object ExitsConnection : Adapter<SkiTourRouteDetailsQueryByIdQuery.ExitsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.ExitsConnection {
      var _edges: List<SkiTourRouteDetailsQueryByIdQuery.Edge3>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge3.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourRouteDetailsQueryByIdQuery.ExitsConnection(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.ExitsConnection,
    ) {
      writer.name("edges")
      Edge3.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Optional node typed Node3, buffered with obj(true) because Node3 rewinds.
   */
  object Edge3 : Adapter<SkiTourRouteDetailsQueryByIdQuery.Edge3> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.Edge3 {
      var _node: SkiTourRouteDetailsQueryByIdQuery.Node3?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourRouteDetailsQueryByIdQuery.Edge3(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.Edge3,
    ) {
      writer.name("node")
      Node3.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * An exit node, read with the same two-pass method as Node and Node2.
   */
  object Node3 : Adapter<SkiTourRouteDetailsQueryByIdQuery.Node3> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.Node3 {
      var ___typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds the buffered exit node for the preview fragment's read.
      reader.rewind()
      val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourRouteDetailsQueryByIdQuery.Node3(
        __typename = ___typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        skiTourRoutePreviewModel = _skiTourRoutePreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.Node3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // The fragment's keys follow __typename and id within the exit node object.
      SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
    }
  }

  /**
   * Last fragment-backed adapter: __typename plus the SkiTourRegionPreviewModel fragment, used for
   * entries of SnowRoute's optional snowRegions array.
   */
  object SnowRegion : Adapter<SkiTourRouteDetailsQueryByIdQuery.SnowRegion> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRouteDetailsQueryByIdQuery.SnowRegion {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the region fragment reads the whole buffered region object.
      reader.rewind()
      val _skiTourRegionPreviewModel = SkiTourRegionPreviewModelImpl_ResponseAdapter.SkiTourRegionPreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourRouteDetailsQueryByIdQuery.SnowRegion(
        __typename = ___typename ?: missingField(reader, "__typename"),
        skiTourRegionPreviewModel = _skiTourRegionPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRouteDetailsQueryByIdQuery.SnowRegion,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The region fragment's keys are written into the same object after __typename.
      SkiTourRegionPreviewModelImpl_ResponseAdapter.SkiTourRegionPreviewModel.toJson(writer, customScalarAdapters, value.skiTourRegionPreviewModel)
    }
  }
}
