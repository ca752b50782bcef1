/*
 * Parses the JSON response of the ski tour zone query into nested model objects, and writes those
 * objects back to JSON under the same field names. Data reads the top-level snowZone entry and
 * hands it to SnowZone. SnowZone sends each known key to a scalar, custom-scalar, enum-list or
 * nested-object adapter. Nested objects that carry a fragment are read in two passes: a buffered
 * copy is scanned for __typename, rewound, then given whole to the fragment's adapter. The three
 * connection adapters each read an edges list whose nodes all go through the route preview
 * fragment, and a missing id, photos, guides or any __typename raises through missingField.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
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
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.AvalancheForecastModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourRegionPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SnotelPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.adapter.SlopeAspect_ResponseAdapter
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/**
 * Holds one Adapter per object shape in the response. The adapters refer to each other by name
 * inside obj(), list() and nullable() chains, so changing how one is wrapped means changing every
 * call site that uses it.
 */
object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter {
  object Data : Adapter<SkiTourZoneDetailsQueryByIdQuery.Data> {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * are keyed on those positions, so inserting a name shifts every index after it.
     */
    private val RESPONSE_NAMES: List<String> = listOf("snowZone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.Data {
      // Starts null and stays null if the key never appears, so an absent snowZone and a JSON null
      // both give a Data whose snowZone is null.
      var _snowZone: SkiTourZoneDetailsQueryByIdQuery.SnowZone?? = null
      // Walks the object's keys. A listed name yields its index, and any other result falls to
      // else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into Kotlin null before SnowZone is reached, and obj()
          // handles the braces of the nested object around SnowZone.fromJson.
          0 -> _snowZone = SnowZone.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourZoneDetailsQueryByIdQuery.Data(
        snowZone = _snowZone
      )
    }

    /**
     * Writes only the field entry. The enclosing braces come from whatever obj() wrapper the
     * caller used.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.Data,
    ) {
      // The name is always written, so a null snowZone comes out as an explicit JSON null, not as
      // an omitted key.
      writer.name("snowZone")
      SnowZone.obj().nullable().toJson(writer, customScalarAdapters, value.snowZone)
    }
  }

  object SnowZone : Adapter<SkiTourZoneDetailsQueryByIdQuery.SnowZone> {
    /**
     * For example, index 0 is id, 12 is photos and 20 is region: a key "photos" makes selectName
     * return 12, and the when runs the Photo list adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "location", "geometry", "favorited", "atesRating", "aspects", "description", "advice", "avalancheInformation", "arrivalDirections", "departureDirections", "photos", "guides", "publisher", "avalancheForecasts", "snowTelemetrySites", "descentsConnection", "approachesConnection", "exitsConnection", "region")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.SnowZone {
      // After the loop only id, photos and guides are checked; every other variable may stay null
      // and is passed through as it is.
      var _id: String? = null
      var _name: String?? = null
      var _location: Point?? = null
      var _geometry: Geometry?? = null
      var _favorited: Boolean?? = null
      var _atesRating: Int?? = null
      var _aspects: List<SlopeAspect>?? = null
      var _description: String?? = null
      var _advice: String?? = null
      var _avalancheInformation: String?? = null
      var _arrivalDirections: String?? = null
      var _departureDirections: String?? = null
      var _photos: List<SkiTourZoneDetailsQueryByIdQuery.Photo>? = null
      var _guides: List<SkiTourZoneDetailsQueryByIdQuery.Guide>? = null
      var _publisher: SkiTourZoneDetailsQueryByIdQuery.Publisher?? = null
      var _avalancheForecasts: List<SkiTourZoneDetailsQueryByIdQuery.AvalancheForecast>?? = null
      var _snowTelemetrySites: List<SkiTourZoneDetailsQueryByIdQuery.SnowTelemetrySite>?? = null
      var _descentsConnection: SkiTourZoneDetailsQueryByIdQuery.DescentsConnection?? = null
      var _approachesConnection: SkiTourZoneDetailsQueryByIdQuery.ApproachesConnection?? = null
      var _exitsConnection: SkiTourZoneDetailsQueryByIdQuery.ExitsConnection?? = null
      var _region: SkiTourZoneDetailsQueryByIdQuery.Region?? = null
      // Keys may arrive in any order and each match overwrites its variable, so if a key appears
      // twice the last value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // pointAdapter and geometryAdapter come from a shared adapters package and produce
          // Mapbox Point and Geometry values, as these variables' types require.
          2 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() wraps the whole list, not its elements, so a null list is accepted while
          // each element goes straight to the enum adapter.
          6 -> _aspects = SlopeAspect_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _advice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _avalancheInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _arrivalDirections = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _departureDirections = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each photo object so that Photo.fromJson can rewind it. photos has
          // no nullable() wrapper, so a JSON null here is not turned into Kotlin null.
          12 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
          13 -> _guides = Guide.obj(true).list().fromJson(reader, customScalarAdapters)
          14 -> _publisher = Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
          15 -> _avalancheForecasts = AvalancheForecast.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          16 -> _snowTelemetrySites = SnowTelemetrySite.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // Connection objects use plain obj() because their own fromJson never rewinds; buffering
          // is applied one level down, where each node is read.
          17 -> _descentsConnection = DescentsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          18 -> _approachesConnection = ApproachesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          19 -> _exitsConnection = ExitsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          // Region is buffered like the other fragment-backed objects, because Region.fromJson
          // reads __typename and then rewinds.
          20 -> _region = Region.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response that lacks id, photos or guides fails the whole parse
      // instead of producing a partial SnowZone.
      return SkiTourZoneDetailsQueryByIdQuery.SnowZone(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        location = _location,
        geometry = _geometry,
        favorited = _favorited,
        atesRating = _atesRating,
        aspects = _aspects,
        description = _description,
        advice = _advice,
        avalancheInformation = _avalancheInformation,
        arrivalDirections = _arrivalDirections,
        departureDirections = _departureDirections,
        photos = _photos ?: missingField(reader, "photos"),
        guides = _guides ?: missingField(reader, "guides"),
        publisher = _publisher,
        avalancheForecasts = _avalancheForecasts,
        snowTelemetrySites = _snowTelemetrySites,
        descentsConnection = _descentsConnection,
        approachesConnection = _approachesConnection,
        exitsConnection = _exitsConnection,
        region = _region
      )
    }

    /**
     * Writes every field in RESPONSE_NAMES order, nulls included. Each field uses the same adapter
     * chain as fromJson, so output from this method has the shape fromJson expects.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.SnowZone,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("geometry")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
      writer.name("atesRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)
      writer.name("aspects")
      SlopeAspect_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.aspects)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("advice")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.advice)
      writer.name("avalancheInformation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.avalancheInformation)
      writer.name("arrivalDirections")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.arrivalDirections)
      writer.name("departureDirections")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.departureDirections)
      writer.name("photos")
      // The photo list is written without a null wrapper, matching the read side, so value.photos
      // is always a list here.
      Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("guides")
      Guide.obj(true).list().toJson(writer, customScalarAdapters, value.guides)
      writer.name("publisher")
      Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
      writer.name("avalancheForecasts")
      AvalancheForecast.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
      writer.name("snowTelemetrySites")
      SnowTelemetrySite.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
      writer.name("descentsConnection")
      DescentsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.descentsConnection)
      writer.name("approachesConnection")
      ApproachesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.approachesConnection)
      writer.name("exitsConnection")
      ExitsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.exitsConnection)
      writer.name("region")
      // Region.toJson writes __typename and then the region fragment's fields inside the object
      // that obj(true) opens.
      Region.obj(true).nullable().toJson(writer, customScalarAdapters, value.region)
    }
  }

  /**
   * Photo has only __typename of its own; its other fields come from the photo fragment, whose
   * adapter reads the same JSON object separately.
   */
  object Photo : Adapter<SkiTourZoneDetailsQueryByIdQuery.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.Photo {
      var ___typename: String? = null
      // This first pass picks out only __typename; the fragment's keys are passed over here and
      // read in the second pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind() moves the reader back to the start of the buffered object, which depends on the
      // caller wrapping Photo with obj(true).
      reader.rewind()
      // The fragment adapter reads the rewound object from its first key, so it sees __typename
      // and every other key again.
      val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
      // The fragment is built before __typename is checked, so a missing __typename is reported
      // only after the fragment parse has succeeded.
      return SkiTourZoneDetailsQueryByIdQuery.Photo(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPhotoModel = _backcountryPhotoModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.Photo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call: the fragment adapter adds its fields to the same JSON
      // object, right after __typename.
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * Same two-pass pattern as Photo, with the guide preview fragment supplying the fields.
   */
  object Guide : Adapter<SkiTourZoneDetailsQueryByIdQuery.Guide> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.Guide {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind relies on SnowZone wrapping each guide with obj(true); each list element is
      // buffered on its own.
      reader.rewind()
      val _backcountryGuidePreviewModel = BackcountryGuidePreviewModelImpl_ResponseAdapter.BackcountryGuidePreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourZoneDetailsQueryByIdQuery.Guide(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryGuidePreviewModel = _backcountryGuidePreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.Guide,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Mirrors fromJson: __typename first, then the fragment's fields inside the same object.
      BackcountryGuidePreviewModelImpl_ResponseAdapter.BackcountryGuidePreviewModel.toJson(writer, customScalarAdapters, value.backcountryGuidePreviewModel)
    }
  }

  /**
   * publisher is nullable in SnowZone, but a null never reaches this adapter, because nullable()
   * handles it before obj(true) buffers anything.
   */
  object Publisher : Adapter<SkiTourZoneDetailsQueryByIdQuery.Publisher> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.Publisher {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Reads the publisher preview fragment from the rewound copy; its result is stored next to
      // __typename in the model.
      val _backcountryPublisherPreviewModel = BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourZoneDetailsQueryByIdQuery.Publisher(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPublisherPreviewModel = _backcountryPublisherPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.Publisher,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer, customScalarAdapters, value.backcountryPublisherPreviewModel)
    }
  }

  /**
   * Used for each element of avalancheForecasts. Each element gets its own buffered copy, so
   * rewinding one forecast never replays another.
   */
  object AvalancheForecast : Adapter<SkiTourZoneDetailsQueryByIdQuery.AvalancheForecast> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.AvalancheForecast {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The forecast fragment sees the full forecast object, __typename included, because of the
      // rewind just before.
      val _avalancheForecastModel = AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.fromJson(reader, customScalarAdapters)
      return SkiTourZoneDetailsQueryByIdQuery.AvalancheForecast(
        __typename = ___typename ?: missingField(reader, "__typename"),
        avalancheForecastModel = _avalancheForecastModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.AvalancheForecast,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.toJson(writer, customScalarAdapters, value.avalancheForecastModel)
    }
  }

  /**
   * Delegates to the snotel preview fragment after the same __typename scan and rewind as the
   * other fragment holders.
   */
  object SnowTelemetrySite : Adapter<SkiTourZoneDetailsQueryByIdQuery.SnowTelemetrySite> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.SnowTelemetrySite {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _snotelPreviewModel = SnotelPreviewModelImpl_ResponseAdapter.SnotelPreviewModel.fromJson(reader, customScalarAdapters)
      // missingField is reached only when the buffered object had no __typename key at all.
      return SkiTourZoneDetailsQueryByIdQuery.SnowTelemetrySite(
        __typename = ___typename ?: missingField(reader, "__typename"),
        snotelPreviewModel = _snotelPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.SnowTelemetrySite,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SnotelPreviewModelImpl_ResponseAdapter.SnotelPreviewModel.toJson(writer, customScalarAdapters, value.snotelPreviewModel)
    }
  }

  /**
   * edges may be null or absent, and both leave edges null. Each edge object is read unbuffered,
   * while its node is buffered.
   */
  object DescentsConnection : Adapter<SkiTourZoneDetailsQueryByIdQuery.DescentsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.DescentsConnection {
      var _edges: List<SkiTourZoneDetailsQueryByIdQuery.Edge>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike photos, this list accepts null through nullable(); its elements still go
          // through Edge without a null wrapper.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourZoneDetailsQueryByIdQuery.DescentsConnection(
        edges = _edges
      )
    }

    /**
     * Writes edges even when null, so the output always has the key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.DescentsConnection,
    ) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Reads only node and passes a buffered copy of it to Node; a missing node key or a null node
   * gives node null.
   */
  object Edge : Adapter<SkiTourZoneDetailsQueryByIdQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.Edge {
      var _node: SkiTourZoneDetailsQueryByIdQuery.Node?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed here because Node.fromJson rewinds after reading __typename.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourZoneDetailsQueryByIdQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.Edge,
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Descent nodes are parsed into the route preview fragment. Node2 and Node3 do the same for
   * approaches and exits, each with its own model type.
   */
  object Node : Adapter<SkiTourZoneDetailsQueryByIdQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.Node {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After this rewind the route preview fragment reads the whole node object, __typename
      // included.
      reader.rewind()
      val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourZoneDetailsQueryByIdQuery.Node(
        __typename = ___typename ?: missingField(reader, "__typename"),
        skiTourRoutePreviewModel = _skiTourRoutePreviewModel
      )
    }

    /**
     * The same route preview fragment adapter writes the node's fields after __typename, so
     * descent, approach and exit nodes share one JSON shape.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
    }
  }

  /**
   * Same shape as DescentsConnection but produces Edge2 items, so a change to one connection
   * adapter is not picked up by the other two.
   */
  object ApproachesConnection : Adapter<SkiTourZoneDetailsQueryByIdQuery.ApproachesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.ApproachesConnection {
      var _edges: List<SkiTourZoneDetailsQueryByIdQuery.Edge2>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null edges value becomes null; otherwise each array item is parsed by Edge2 in
          // order.
          0 -> _edges = Edge2.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourZoneDetailsQueryByIdQuery.ApproachesConnection(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.ApproachesConnection,
    ) {
      writer.name("edges")
      Edge2.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Wraps Node2 in obj(true) because Node2.fromJson rewinds.
   */
  object Edge2 : Adapter<SkiTourZoneDetailsQueryByIdQuery.Edge2> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.Edge2 {
      var _node: SkiTourZoneDetailsQueryByIdQuery.Node2?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The edge keeps only its node; other keys in the edge object do not reach the model.
      return SkiTourZoneDetailsQueryByIdQuery.Edge2(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.Edge2,
    ) {
      writer.name("node")
      Node2.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Approach nodes: same two-pass read as Node, returning the Node2 type.
   */
  object Node2 : Adapter<SkiTourZoneDetailsQueryByIdQuery.Node2> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.Node2 {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind needs the buffered copy that Edge2 asks for with obj(true).
      reader.rewind()
      val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourZoneDetailsQueryByIdQuery.Node2(
        __typename = ___typename ?: missingField(reader, "__typename"),
        skiTourRoutePreviewModel = _skiTourRoutePreviewModel
      )
    }

    /**
     * Output matches Node.toJson key for key; only the model type differs.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.Node2,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
    }
  }

  /**
   * Third connection, producing Edge3 and Node3; its JSON shape is the same as the other two.
   */
  object ExitsConnection : Adapter<SkiTourZoneDetailsQueryByIdQuery.ExitsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.ExitsConnection {
      var _edges: List<SkiTourZoneDetailsQueryByIdQuery.Edge3>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The element adapter is Edge3, so exits never share model objects with descents or
          // approaches.
          0 -> _edges = Edge3.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourZoneDetailsQueryByIdQuery.ExitsConnection(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.ExitsConnection,
    ) {
      writer.name("edges")
      Edge3.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge3 : Adapter<SkiTourZoneDetailsQueryByIdQuery.Edge3> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    /**
     * As in Edge and Edge2, the node must be buffered for Node3 to rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.Edge3 {
      var _node: SkiTourZoneDetailsQueryByIdQuery.Node3?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node3.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Built only after the edge object's keys are used up, so the reader is positioned past this
      // edge.
      return SkiTourZoneDetailsQueryByIdQuery.Edge3(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.Edge3,
    ) {
      writer.name("node")
      Node3.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node3 : Adapter<SkiTourZoneDetailsQueryByIdQuery.Node3> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Exit nodes: __typename is required, while every other field comes from the route preview
     * fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.Node3 {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the buffered exit node so the fragment adapter can read it from
      // the beginning.
      reader.rewind()
      val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourZoneDetailsQueryByIdQuery.Node3(
        __typename = ___typename ?: missingField(reader, "__typename"),
        skiTourRoutePreviewModel = _skiTourRoutePreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.Node3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
    }
  }

  /**
   * Reads the zone's region through the region preview fragment; like the other fragment holders,
   * it needs a buffered reader from its caller.
   */
  object Region : Adapter<SkiTourZoneDetailsQueryByIdQuery.Region> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourZoneDetailsQueryByIdQuery.Region {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Reads the region preview fragment from the rewound object; any failure inside it ends the
      // SnowZone parse.
      val _skiTourRegionPreviewModel = SkiTourRegionPreviewModelImpl_ResponseAdapter.SkiTourRegionPreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourZoneDetailsQueryByIdQuery.Region(
        __typename = ___typename ?: missingField(reader, "__typename"),
        skiTourRegionPreviewModel = _skiTourRegionPreviewModel
      )
    }

    /**
     * After __typename the region fragment writes its own keys into this object, so the written
     * object has the same keys as the one read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourZoneDetailsQueryByIdQuery.Region,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SkiTourRegionPreviewModelImpl_ResponseAdapter.SkiTourRegionPreviewModel.toJson(writer, customScalarAdapters, value.skiTourRegionPreviewModel)
    }
  }
}
