/*
 * Converts the ski-tour region details response between JSON and its model. Data holds an optional
 * snowRegion. SnowRegion reads sixteen fields, mostly optional scalars plus Mapbox point and
 * geometry values, and nests photos, guides, a publisher, a zones connection, avalanche forecasts
 * and snow telemetry sites. Each of those nested entries, and each zone node, keeps only its
 * __typename and hands the rest of its buffered object to a shared fragment adapter after a
 * rewind. Reading takes keys in any order and skips unknown ones, and toJson writes every key in
 * RESPONSE_NAMES order with nulls kept.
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
import com.galrotra.supergraph.SkiTourRegionDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.AvalancheForecastModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SkiTourZonePreviewModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SnotelPreviewModelImpl_ResponseAdapter
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

object SkiTourRegionDetailsQueryByIdQuery_ResponseAdapter {
  /**
   * snowRegion may be absent or JSON null, and either case yields Data with a null snowRegion
   * rather than an error.
   */
  object Data : Adapter<SkiTourRegionDetailsQueryByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("snowRegion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRegionDetailsQueryByIdQuery.Data {
      // In Kotlin a doubled ? is the same type as a single one, so this is an ordinary nullable
      // variable.
      var _snowRegion: SkiTourRegionDetailsQueryByIdQuery.SnowRegion?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens the nested object, and nullable() returns null for a JSON null without
          // calling SnowRegion.
          0 -> _snowRegion = SnowRegion.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourRegionDetailsQueryByIdQuery.Data(
        snowRegion = _snowRegion
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRegionDetailsQueryByIdQuery.Data,
    ) {
      writer.name("snowRegion")
      SnowRegion.obj().nullable().toJson(writer, customScalarAdapters, value.snowRegion)
    }
  }

  object SnowRegion : Adapter<SkiTourRegionDetailsQueryByIdQuery.SnowRegion> {
    /**
     * The when branches below use positions in this list: 0 is id, 10 is photos and 15 is
     * snowTelemetrySites. Reordering the names without the branches would store values in the
     * wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "location", "geometry", "favorited", "description", "advice", "avalancheInformation", "arrivalDirections", "departureDirections", "photos", "guides", "publisher", "zonesConnection", "avalancheForecasts", "snowTelemetrySites")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRegionDetailsQueryByIdQuery.SnowRegion {
      // Locals start as null. For optional fields, an absent key and a JSON null end up the same,
      // while for id, photos and guides a null at the end means the key never came.
      var _id: String? = null
      var _name: String?? = null
      var _location: Point?? = null
      var _geometry: Geometry?? = null
      var _favorited: Boolean?? = null
      var _description: String?? = null
      var _advice: String?? = null
      var _avalancheInformation: String?? = null
      var _arrivalDirections: String?? = null
      var _departureDirections: String?? = null
      var _photos: List<SkiTourRegionDetailsQueryByIdQuery.Photo>? = null
      var _guides: List<SkiTourRegionDetailsQueryByIdQuery.Guide>? = null
      var _publisher: SkiTourRegionDetailsQueryByIdQuery.Publisher?? = null
      var _zonesConnection: SkiTourRegionDetailsQueryByIdQuery.ZonesConnection?? = null
      var _avalancheForecasts: List<SkiTourRegionDetailsQueryByIdQuery.AvalancheForecast>?? = null
      var _snowTelemetrySites: List<SkiTourRegionDetailsQueryByIdQuery.SnowTelemetrySite>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-null StringAdapter, so it must be present as a string.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // location and geometry go through the pointAdapter and geometryAdapter helpers,
          // producing Mapbox Point and Geometry values. nullable() handles a JSON null before
          // either helper is called.
          2 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _advice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _avalancheInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _arrivalDirections = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _departureDirections = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // photos and guides are required lists of non-null objects. An absent key throws through
          // missingField below, a null inside the array fails in the element's object reader, and
          // an empty array gives an empty list. obj(true) buffers each element because Photo and
          // Guide rewind to hand the element to a fragment adapter.
          10 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
          // The same rules apply to guides, whose elements go to the guide preview fragment.
          11 -> _guides = Guide.obj(true).list().fromJson(reader, customScalarAdapters)
          // publisher is optional, yet it is still buffered with obj(true) because
          // Publisher.fromJson rewinds.
          12 -> _publisher = Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // zonesConnection is not buffered, because ZonesConnection reads count and edges in a
          // single pass and buffering happens further down at each node.
          13 -> _zonesConnection = ZonesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          // Here list().nullable() lets the whole list be null or absent, while each element must
          // still be an object. Compare photos, where the list itself is required.
          14 -> _avalancheForecasts = AvalancheForecast.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          15 -> _snowTelemetrySites = SnowTelemetrySite.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The required fields are checked only after the whole object is read, and arguments run
      // left to right. If id, photos and guides are all missing, the error reports id.
      return SkiTourRegionDetailsQueryByIdQuery.SnowRegion(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        location = _location,
        geometry = _geometry,
        favorited = _favorited,
        description = _description,
        advice = _advice,
        avalancheInformation = _avalancheInformation,
        arrivalDirections = _arrivalDirections,
        departureDirections = _departureDirections,
        photos = _photos ?: missingField(reader, "photos"),
        guides = _guides ?: missingField(reader, "guides"),
        publisher = _publisher,
        zonesConnection = _zonesConnection,
        avalancheForecasts = _avalancheForecasts,
        snowTelemetrySites = _snowTelemetrySites
      )
    }

    /**
     * Writes all sixteen keys in RESPONSE_NAMES order with nulls included, using the same adapter
     * chains as fromJson, so a parsed value is written back with the same shape.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRegionDetailsQueryByIdQuery.SnowRegion,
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
      Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("guides")
      Guide.obj(true).list().toJson(writer, customScalarAdapters, value.guides)
      writer.name("publisher")
      Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
      writer.name("zonesConnection")
      ZonesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.zonesConnection)
      writer.name("avalancheForecasts")
      AvalancheForecast.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
      writer.name("snowTelemetrySites")
      SnowTelemetrySite.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
    }
  }

  /**
   * Keeps the __typename and delegates every other photo field to the BackcountryPhotoModel
   * fragment adapter.
   */
  object Photo : Adapter<SkiTourRegionDetailsQueryByIdQuery.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRegionDetailsQueryByIdQuery.Photo {
      var ___typename: String? = null
      // The first pass takes only __typename. Other keys are skipped and left for the fragment.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns to the first key of the buffered element so the fragment adapter reads the
      // full object. It relies on the element having been read through obj(true).
      reader.rewind()
      // The fragment is read whatever the __typename is, and before the missingField check for
      // __typename in the constructor runs.
      val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
      return SkiTourRegionDetailsQueryByIdQuery.Photo(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPhotoModel = _backcountryPhotoModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRegionDetailsQueryByIdQuery.Photo,
    ) {
      // Writes __typename and then lets the fragment adapter add its own keys to the same object,
      // not under a nested key.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * Uses the same two-pass read as Photo, with the guide preview fragment supplying the fields.
   */
  object Guide : Adapter<SkiTourRegionDetailsQueryByIdQuery.Guide> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRegionDetailsQueryByIdQuery.Guide {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the preview fragment read the element from its first key, which needs the
      // buffering from obj(true) in SnowRegion.
      reader.rewind()
      val _backcountryGuidePreviewModel = BackcountryGuidePreviewModelImpl_ResponseAdapter.BackcountryGuidePreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourRegionDetailsQueryByIdQuery.Guide(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryGuidePreviewModel = _backcountryGuidePreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRegionDetailsQueryByIdQuery.Guide,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryGuidePreviewModelImpl_ResponseAdapter.BackcountryGuidePreviewModel.toJson(writer, customScalarAdapters, value.backcountryGuidePreviewModel)
    }
  }

  /**
   * Uses the same two-pass read, with the publisher preview fragment supplying the fields.
   */
  object Publisher : Adapter<SkiTourRegionDetailsQueryByIdQuery.Publisher> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRegionDetailsQueryByIdQuery.Publisher {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind the fragment adapter would start at the end of the object and find
      // none of its fields.
      reader.rewind()
      val _backcountryPublisherPreviewModel = BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourRegionDetailsQueryByIdQuery.Publisher(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPublisherPreviewModel = _backcountryPublisherPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRegionDetailsQueryByIdQuery.Publisher,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer, customScalarAdapters, value.backcountryPublisherPreviewModel)
    }
  }

  /**
   * count and edges are both optional. edges: [] gives an empty list, while a null entry inside
   * edges fails because each Edge must be an object.
   */
  object ZonesConnection : Adapter<SkiTourRegionDetailsQueryByIdQuery.ZonesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("count", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRegionDetailsQueryByIdQuery.ZonesConnection {
      var _count: Int?? = null
      var _edges: List<SkiTourRegionDetailsQueryByIdQuery.Edge>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourRegionDetailsQueryByIdQuery.ZonesConnection(
        count = _count,
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRegionDetailsQueryByIdQuery.ZonesConnection,
    ) {
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<SkiTourRegionDetailsQueryByIdQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRegionDetailsQueryByIdQuery.Edge {
      var _node: SkiTourRegionDetailsQueryByIdQuery.Node?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each node is buffered because Node.fromJson rewinds to pass the object to the zone
          // preview fragment. A JSON null node gives a null field.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourRegionDetailsQueryByIdQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRegionDetailsQueryByIdQuery.Edge,
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Uses a two-pass read like Photo: __typename first, then the zone preview fragment over the
   * same object.
   */
  object Node : Adapter<SkiTourRegionDetailsQueryByIdQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRegionDetailsQueryByIdQuery.Node {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding is required here, and it works only because Edge read the node with obj(true).
      reader.rewind()
      val _skiTourZonePreviewModel = SkiTourZonePreviewModelImpl_ResponseAdapter.SkiTourZonePreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourRegionDetailsQueryByIdQuery.Node(
        __typename = ___typename ?: missingField(reader, "__typename"),
        skiTourZonePreviewModel = _skiTourZonePreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRegionDetailsQueryByIdQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The zone preview fragment's keys follow __typename in the same JSON object.
      SkiTourZonePreviewModelImpl_ResponseAdapter.SkiTourZonePreviewModel.toJson(writer, customScalarAdapters, value.skiTourZonePreviewModel)
    }
  }

  /**
   * Uses the same pattern with the avalanche forecast fragment. Elements reach here from the
   * nullable avalancheForecasts list, and each must be a non-null object.
   */
  object AvalancheForecast : Adapter<SkiTourRegionDetailsQueryByIdQuery.AvalancheForecast> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRegionDetailsQueryByIdQuery.AvalancheForecast {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the avalanche forecast fragment reads the whole buffered element, __typename
      // included.
      reader.rewind()
      val _avalancheForecastModel = AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.fromJson(reader, customScalarAdapters)
      return SkiTourRegionDetailsQueryByIdQuery.AvalancheForecast(
        __typename = ___typename ?: missingField(reader, "__typename"),
        avalancheForecastModel = _avalancheForecastModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRegionDetailsQueryByIdQuery.AvalancheForecast,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.toJson(writer, customScalarAdapters, value.avalancheForecastModel)
    }
  }

  /**
   * Uses the same pattern with the SnotelPreviewModel fragment adapter. Elements come from the
   * nullable snowTelemetrySites list.
   */
  object SnowTelemetrySite : Adapter<SkiTourRegionDetailsQueryByIdQuery.SnowTelemetrySite> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourRegionDetailsQueryByIdQuery.SnowTelemetrySite {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the fragment sees every key of this buffered element, not just those after
      // __typename.
      reader.rewind()
      val _snotelPreviewModel = SnotelPreviewModelImpl_ResponseAdapter.SnotelPreviewModel.fromJson(reader, customScalarAdapters)
      return SkiTourRegionDetailsQueryByIdQuery.SnowTelemetrySite(
        __typename = ___typename ?: missingField(reader, "__typename"),
        snotelPreviewModel = _snotelPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SkiTourRegionDetailsQueryByIdQuery.SnowTelemetrySite,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys follow __typename in the same JSON object.
      SnotelPreviewModelImpl_ResponseAdapter.SnotelPreviewModel.toJson(writer, customScalarAdapters, value.snotelPreviewModel)
    }
  }
}
