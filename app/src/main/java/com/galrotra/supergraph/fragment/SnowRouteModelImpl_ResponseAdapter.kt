/*
 * Converts the snowRouteModel fragment between JSON and SnowRouteModel, using one adapter object
 * per generated class. SnowRouteModel.fromJson dispatches each key by its index in RESPONSE_NAMES
 * and delegates enums, Mapbox geometry, the URL custom scalar and nested objects to their own
 * adapters; it then throws through missingField if id, photos or __typename never arrived. Snow
 * areas are polymorphic: each element is buffered so that SnowArea.fromJson can read __typename
 * first, then rewind and parse the same object again for each inline fragment whose type set
 * contains it. toJson writes all keys back in list order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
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
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SlopeAspect_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SnowRoutePurpose_ResponseAdapter
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

object SnowRouteModelImpl_ResponseAdapter {
  object SnowRouteModel : Adapter<com.galrotra.supergraph.fragment.SnowRouteModel> {
    /**
     * There are 19 names with indices 0 to 18, and the when branches below are numbered to match,
     * so the list and the branches must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "purpose", "exitDescription", "description", "atesRating", "cesRating", "elevationLoss", "elevationGain", "slopeMax", "geometry", "location", "aspects", "url", "promotionReasons", "richcontent", "photos", "snowAreas", "__typename")

    /**
     * Keys may come in any order; each branch stores into its own local, a repeated key overwrites
     * the earlier one, and the model is only assembled after the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteModel {
      var _id: String? = null
      var _name: String? = null
      var _purpose: SnowRoutePurpose? = null
      var _exitDescription: String? = null
      var _description: String? = null
      var _atesRating: Int? = null
      var _cesRating: Int? = null
      var _elevationLoss: Double? = null
      var _elevationGain: Double? = null
      var _slopeMax: Double? = null
      var _geometry: Geometry? = null
      var _location: Point? = null
      var _aspects: List<SlopeAspect>? = null
      var _url: String? = null
      var _promotionReasons: List<RoutePromotionReason>? = null
      var _richcontent: com.galrotra.supergraph.fragment.SnowRouteModel.Richcontent? = null
      var _photos: List<com.galrotra.supergraph.fragment.SnowRouteModel.Photo>? = null
      var _snowAreas: List<com.galrotra.supergraph.fragment.SnowRouteModel.SnowArea>? = null
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into null instead of handing it to the enum adapter.
          2 -> _purpose = SnowRoutePurpose_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _exitDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _cesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _slopeMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // geometryAdapter and pointAdapter are Adapter values typed for Mapbox Geometry and
          // Point, and nullable() lets a JSON null through as null.
          10 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          11 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          // With list().nullable(), the whole array may be null, but each element goes through the
          // enum adapter as a non-null value.
          12 -> _aspects = SlopeAspect_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // The adapter for the URL scalar is looked up in customScalarAdapters on every call, so
          // how a url is read depends on what that registry was given.
          13 -> _url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          14 -> _promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // obj() consumes the braces around Richcontent.fromJson; because nullable() wraps it
          // from outside, a JSON null never reaches that adapter.
          15 -> _richcontent = Richcontent.obj().nullable().fromJson(reader, customScalarAdapters)
          // photos has no nullable() wrapper, and a missing key hits missingField below; each
          // element is a Photo whose contentUrl may itself be null.
          16 -> _photos = Photo.obj().list().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each area object before parsing, which is what lets
          // SnowArea.fromJson call reader.rewind() and read the same keys again.
          17 -> _snowAreas = SnowArea.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // __typename is required here and is also the last key written by toJson.
          18 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: a response with id and __typename but no photos key throws here through
      // missingField rather than yielding an empty list.
      return com.galrotra.supergraph.fragment.SnowRouteModel(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        purpose = _purpose,
        exitDescription = _exitDescription,
        description = _description,
        atesRating = _atesRating,
        cesRating = _cesRating,
        elevationLoss = _elevationLoss,
        elevationGain = _elevationGain,
        slopeMax = _slopeMax,
        geometry = _geometry,
        location = _location,
        aspects = _aspects,
        url = _url,
        promotionReasons = _promotionReasons,
        richcontent = _richcontent,
        photos = _photos ?: missingField(reader, "photos"),
        snowAreas = _snowAreas,
        __typename = ___typename ?: missingField(reader, "__typename")
      )
    }

    /**
     * Writes keys only, in RESPONSE_NAMES order with nulls written out; the enclosing object is
     * opened and closed by the caller, such as obj().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowRouteModel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("purpose")
      SnowRoutePurpose_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.purpose)
      writer.name("exitDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.exitDescription)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("atesRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)
      writer.name("cesRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.cesRating)
      writer.name("elevationLoss")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("slopeMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.slopeMax)
      writer.name("geometry")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("aspects")
      SlopeAspect_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.aspects)
      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
      writer.name("richcontent")
      Richcontent.obj().nullable().toJson(writer, customScalarAdapters, value.richcontent)
      writer.name("photos")
      Photo.obj().list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("snowAreas")
      // Uses the same obj(true) wrapping as the read side, giving one object per area.
      SnowArea.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowAreas)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  /**
   * Nested adapter for richcontent, reached only through obj().nullable(); id is its only required
   * key.
   */
  object Richcontent : Adapter<com.galrotra.supergraph.fragment.SnowRouteModel.Richcontent> {
    /**
     * Nine names with indices 0 to 8, matching the when branches in fromJson one for one.
     */
    private val RESPONSE_NAMES: List<String> = listOf("lengthInMeters", "elevationGain", "elevationLoss", "elevationMax", "elevationMin", "routeType", "maxSlopeDegrees", "elevationPreview", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteModel.Richcontent {
      var _lengthInMeters: Double? = null
      var _elevationGain: Double? = null
      var _elevationLoss: Double? = null
      var _elevationMax: Double? = null
      var _elevationMin: Double? = null
      var _routeType: String? = null
      var _maxSlopeDegrees: Double? = null
      var _elevationPreview: Any? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lengthInMeters = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _elevationMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _elevationMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _routeType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _maxSlopeDegrees = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter keeps whatever JSON value arrives, whether maps, lists or scalars,
          // as a Kotlin Any without a schema type.
          7 -> _elevationPreview = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is checked: a richcontent object holding just id gives a Richcontent with every
      // measurement null.
      return com.galrotra.supergraph.fragment.SnowRouteModel.Richcontent(
        lengthInMeters = _lengthInMeters,
        elevationGain = _elevationGain,
        elevationLoss = _elevationLoss,
        elevationMax = _elevationMax,
        elevationMin = _elevationMin,
        routeType = _routeType,
        maxSlopeDegrees = _maxSlopeDegrees,
        elevationPreview = _elevationPreview,
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowRouteModel.Richcontent,
    ) {
      writer.name("lengthInMeters")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lengthInMeters)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("elevationLoss")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      writer.name("elevationMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMax)
      writer.name("elevationMin")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMin)
      writer.name("routeType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.routeType)
      writer.name("maxSlopeDegrees")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxSlopeDegrees)
      writer.name("elevationPreview")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.elevationPreview)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Photo : Adapter<com.galrotra.supergraph.fragment.SnowRouteModel.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("contentUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteModel.Photo {
      var _contentUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // contentUrl goes through the URL scalar adapter registered in customScalarAdapters, the
          // same lookup used for the route's url.
          0 -> _contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnowRouteModel.Photo(
        contentUrl = _contentUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowRouteModel.Photo,
    ) {
      writer.name("contentUrl")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)
    }
  }

  /**
   * Parses one polymorphic snow area and relies on the obj(true) buffering, since it can read the
   * same object up to three times: once for __typename, then once for each matching fragment.
   */
  object SnowArea : Adapter<com.galrotra.supergraph.fragment.SnowRouteModel.SnowArea> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteModel.SnowArea {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException with this message when the area object has no
      // __typename, before any fragment is tried.
      check(___typename != null) {
        "__typename was not found"
      }
      var _onNode: com.galrotra.supergraph.fragment.SnowRouteModel.OnNode? = null
      // evaluate is true only when ___typename is one of these 17 types; on a match, OnNode reads
      // id from the rewound object. Example: SnowZone matches here but not the SnowRegion check
      // below, so it gets onNode only.
      if (possibleTypes("ActivityType", "AvalancheCenter", "AvalancheForecast", "Campground", "GuidePublisher", "HikeRoute", "NationalPark", "OffroadRoute", "Photo", "SnowGuide", "SnowmobileRoute", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first loop has already moved through keys, so without rewinding, an id that came
        // before __typename could be missed.
        reader.rewind()
        _onNode = OnNode.fromJson(reader, customScalarAdapters)
      }
      var _onSnowRegion: com.galrotra.supergraph.fragment.SnowRouteModel.OnSnowRegion? = null
      // A SnowRegion matches both checks, so its object is read once more here and yields
      // onSnowRegion with id and name, alongside onNode holding the same id.
      if (possibleTypes("SnowRegion").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onSnowRegion = OnSnowRegion.fromJson(reader, customScalarAdapters)
      }
      return com.galrotra.supergraph.fragment.SnowRouteModel.SnowArea(
        __typename = ___typename ?: missingField(reader, "__typename"),
        onNode = _onNode,
        onSnowRegion = _onSnowRegion
      )
    }

    /**
     * Writes __typename, then lets each non-null fragment adapter add its keys to the same object
     * rather than nesting them, so a SnowRegion gets id from OnNode and id plus name from
     * OnSnowRegion.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowRouteModel.SnowArea,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onNode != null) {
        OnNode.toJson(writer, customScalarAdapters, value.onNode)
      }
      if (value.onSnowRegion != null) {
        OnSnowRegion.toJson(writer, customScalarAdapters, value.onSnowRegion)
      }
    }
  }

  /**
   * Reads from a rewound, buffered area object; id is required, and missingField throws if it is
   * absent.
   */
  object OnNode : Adapter<com.galrotra.supergraph.fragment.SnowRouteModel.OnNode> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteModel.OnNode {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnowRouteModel.OnNode(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowRouteModel.OnNode,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Used only for areas whose __typename is SnowRegion; name may be null, but id is required.
   */
  object OnSnowRegion : Adapter<com.galrotra.supergraph.fragment.SnowRouteModel.OnSnowRegion> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name")

    /**
     * id and name may appear in either order, and keys already read for __typename are visited
     * again after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteModel.OnSnowRegion {
      var _id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnowRouteModel.OnSnowRegion(
        id = _id ?: missingField(reader, "id"),
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowRouteModel.OnSnowRegion,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
