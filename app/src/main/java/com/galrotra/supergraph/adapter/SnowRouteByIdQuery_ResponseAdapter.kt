/*
 * Converts the JSON response of the SnowRouteByIdQuery operation to and from its Kotlin model
 * objects, with one adapter object for each nested selection. Data reads the two top-level lists
 * and hands each element to SnowRoute or Guide. These in turn descend into SnowArea,
 * AvalancheForecast, SnowTelemetrySite and Publisher. Every fromJson expects the reader to be
 * already inside an opened JSON object and collects fields by key until the object runs out, so
 * key order in the response does not matter. Adapters that also read a fragment or inline
 * fragments need their object buffered with obj(true), because they rewind the reader and parse
 * the same object a second time.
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
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.fragment.AvalancheForecastImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SnowRouteModelImpl_ResponseAdapter
import com.galrotra.supergraph.fragment.SnowTelemetrySiteImpl_ResponseAdapter
import com.galrotra.supergraph.type.URL

/**
 * Holds no state of its own; each nested object is a singleton whose RESPONSE_NAMES list fixes the
 * index that selectName returns for each key.
 */
object SnowRouteByIdQuery_ResponseAdapter {
  object Data : Adapter<com.galrotra.supergraph.SnowRouteByIdQuery.Data> {
    /**
     * Positions in this list are the numbers matched in fromJson's when branches, so reordering it
     * without changing the branches would assign values to the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("snowRoutes", "guides")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteByIdQuery.Data {
      var _snowRoutes: List<com.galrotra.supergraph.SnowRouteByIdQuery.SnowRoute>? = null
      var _guides: List<com.galrotra.supergraph.SnowRouteByIdQuery.Guide>? = null
      // selectName reads keys, skipping any that are not in RESPONSE_NAMES, and returns the index
      // of the next listed one. Any other result ends the loop, which happens once the object has
      // no keys left. A repeated key simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Route elements are buffered with obj(true) because SnowRoute.fromJson rewinds to read
          // each object again for its fragment; Guide has no second pass, so plain obj() streams
          // it.
          0 -> _snowRoutes = SnowRoute.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _guides = Guide.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both lists are required: if either key never appeared, missingField stops parsing with an
      // error naming that key instead of building a partial Data.
      return com.galrotra.supergraph.SnowRouteByIdQuery.Data(
        snowRoutes = _snowRoutes ?: missingField(reader, "snowRoutes"),
        guides = _guides ?: missingField(reader, "guides")
      )
    }

    /**
     * Writes only names and values; the enclosing object is opened and closed by the caller,
     * matching fromJson's precondition that the reader is already inside the object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.SnowRouteByIdQuery.Data,
    ) {
      writer.name("snowRoutes")
      SnowRoute.obj(true).list().toJson(writer, customScalarAdapters, value.snowRoutes)
      writer.name("guides")
      Guide.obj().list().toJson(writer, customScalarAdapters, value.guides)
    }
  }

  object SnowRoute : Adapter<com.galrotra.supergraph.SnowRouteByIdQuery.SnowRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "snowAreas", "avalancheForecasts", "snowTelemetrySites", "id")

    /**
     * Reads the route's own fields, then parses the whole object again as the SnowRouteModel
     * fragment, so one JSON object yields both the flat fields and the nested snowRouteModel
     * value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteByIdQuery.SnowRoute {
      var ___typename: String? = null
      var _snowAreas: List<com.galrotra.supergraph.SnowRouteByIdQuery.SnowArea>? = null
      var _avalancheForecasts: List<com.galrotra.supergraph.SnowRouteByIdQuery.AvalancheForecast?>? = null
      var _snowTelemetrySites: List<com.galrotra.supergraph.SnowRouteByIdQuery.SnowTelemetrySite?>? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null snowAreas list is accepted, but every element must be an object; elements are
          // buffered because SnowArea rewinds for its inline fragments.
          1 -> _snowAreas = SnowArea.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // Here both the list and its entries are nullable: a JSON array of [null, {...}] gives a
          // two-item list whose first item is null, and a JSON null gives a null list.
          2 -> _avalancheForecasts = AvalancheForecast.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _snowTelemetrySites = SnowTelemetrySite.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns to the start of this object so the fragment adapter sees every key again,
      // including those this loop already consumed; it relies on the parent having buffered the
      // object with obj(true).
      reader.rewind()
      val _snowRouteModel = SnowRouteModelImpl_ResponseAdapter.SnowRouteModel.fromJson(reader, customScalarAdapters)
      // The three lists pass through as read, null included; only __typename and id are mandatory.
      return com.galrotra.supergraph.SnowRouteByIdQuery.SnowRoute(
        __typename = ___typename ?: missingField(reader, "__typename"),
        snowAreas = _snowAreas,
        avalancheForecasts = _avalancheForecasts,
        snowTelemetrySites = _snowTelemetrySites,
        id = _id ?: missingField(reader, "id"),
        snowRouteModel = _snowRouteModel
      )
    }

    /**
     * Writes the route's own fields, then lets the fragment adapter add its fields into the same
     * open object, giving the single flat object that fromJson reads back.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.SnowRouteByIdQuery.SnowRoute,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("snowAreas")
      SnowArea.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowAreas)
      writer.name("avalancheForecasts")
      AvalancheForecast.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
      writer.name("snowTelemetrySites")
      SnowTelemetrySite.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      SnowRouteModelImpl_ResponseAdapter.SnowRouteModel.toJson(writer, customScalarAdapters, value.snowRouteModel)
    }
  }

  /**
   * Chooses which inline fragments apply from __typename. A SnowArea gets onNode, onSnowRegion and
   * onSnowZone values only when its typename is in that fragment's type list.
   */
  object SnowArea : Adapter<com.galrotra.supergraph.SnowRouteByIdQuery.SnowArea> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteByIdQuery.SnowArea {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename must be known before any type condition can be tested, so if it is absent,
      // parsing fails here with an IllegalStateException.
      check(___typename != null) {
        "__typename was not found"
      }
      var _onNode: com.galrotra.supergraph.SnowRouteByIdQuery.OnNode? = null
      // The type conditions are tested independently, so several can match. For a __typename of
      // SnowZone, both the OnNode list and the SnowZone test match, which gives non-null onNode
      // and onSnowZone while onSnowRegion stays null. A typename outside all three lists leaves
      // all three null.
      if (possibleTypes("ActivityType", "AvalancheCenter", "AvalancheForecast", "Campground", "GuidePublisher", "HikeRoute", "NationalPark", "OffroadRoute", "Photo", "SnowGuide", "SnowmobileRoute", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each matching fragment rewinds first, because the loop above and any earlier fragment
        // have already read past the keys it needs.
        reader.rewind()
        _onNode = OnNode.fromJson(reader, customScalarAdapters)
      }
      var _onSnowRegion: com.galrotra.supergraph.SnowRouteByIdQuery.OnSnowRegion? = null
      if (possibleTypes("SnowRegion").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onSnowRegion = OnSnowRegion.fromJson(reader, customScalarAdapters)
      }
      var _onSnowZone: com.galrotra.supergraph.SnowRouteByIdQuery.OnSnowZone? = null
      if (possibleTypes("SnowZone").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onSnowZone = OnSnowZone.fromJson(reader, customScalarAdapters)
      }
      return com.galrotra.supergraph.SnowRouteByIdQuery.SnowArea(
        __typename = ___typename ?: missingField(reader, "__typename"),
        onNode = _onNode,
        onSnowRegion = _onSnowRegion,
        onSnowZone = _onSnowZone
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.SnowRouteByIdQuery.SnowArea,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null fragment value means its type condition did not match on read, so it is skipped
      // rather than written as null.
      if (value.onNode != null) {
        OnNode.toJson(writer, customScalarAdapters, value.onNode)
      }
      if (value.onSnowRegion != null) {
        OnSnowRegion.toJson(writer, customScalarAdapters, value.onSnowRegion)
      }
      if (value.onSnowZone != null) {
        OnSnowZone.toJson(writer, customScalarAdapters, value.onSnowZone)
      }
    }
  }

  /**
   * Reads only the id of an object whose typename passed the OnNode condition; id is required, so
   * a matched object without it fails through missingField.
   */
  object OnNode : Adapter<com.galrotra.supergraph.SnowRouteByIdQuery.OnNode> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteByIdQuery.OnNode {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.SnowRouteByIdQuery.OnNode(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.SnowRouteByIdQuery.OnNode,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads id in the same way as OnNode, but it is used only when __typename is SnowRegion.
   */
  object OnSnowRegion : Adapter<com.galrotra.supergraph.SnowRouteByIdQuery.OnSnowRegion> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteByIdQuery.OnSnowRegion {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.SnowRouteByIdQuery.OnSnowRegion(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.SnowRouteByIdQuery.OnSnowRegion,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads id in the same way as OnNode, but it is used only when __typename is SnowZone.
   */
  object OnSnowZone : Adapter<com.galrotra.supergraph.SnowRouteByIdQuery.OnSnowZone> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteByIdQuery.OnSnowZone {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.SnowRouteByIdQuery.OnSnowZone(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.SnowRouteByIdQuery.OnSnowZone,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Combines this selection's own __typename and id with the AvalancheForecast fragment, which
   * reparses the same buffered object after rewind.
   */
  object AvalancheForecast : Adapter<com.galrotra.supergraph.SnowRouteByIdQuery.AvalancheForecast> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteByIdQuery.AvalancheForecast {
      var ___typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind the fragment adapter would start after the last key read above and
      // find nothing left in the object.
      reader.rewind()
      val _avalancheForecast = AvalancheForecastImpl_ResponseAdapter.AvalancheForecast.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.SnowRouteByIdQuery.AvalancheForecast(
        __typename = ___typename ?: missingField(reader, "__typename"),
        avalancheForecast = _avalancheForecast,
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.SnowRouteByIdQuery.AvalancheForecast,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written between __typename and id; fromJson matches keys by
      // name, so this order does not affect reading back.
      AvalancheForecastImpl_ResponseAdapter.AvalancheForecast.toJson(writer, customScalarAdapters, value.avalancheForecast)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Uses the same two-pass pattern as AvalancheForecast, with the SnowTelemetrySite fragment
   * supplying the nested value.
   */
  object SnowTelemetrySite : Adapter<com.galrotra.supergraph.SnowRouteByIdQuery.SnowTelemetrySite> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteByIdQuery.SnowTelemetrySite {
      var ___typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the fragment adapter reads this buffered object again from its first key.
      reader.rewind()
      val _snowTelemetrySite = SnowTelemetrySiteImpl_ResponseAdapter.SnowTelemetrySite.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.SnowRouteByIdQuery.SnowTelemetrySite(
        __typename = ___typename ?: missingField(reader, "__typename"),
        snowTelemetrySite = _snowTelemetrySite,
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.SnowRouteByIdQuery.SnowTelemetrySite,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object, between this selection's __typename and
      // id.
      SnowTelemetrySiteImpl_ResponseAdapter.SnowTelemetrySite.toJson(writer, customScalarAdapters, value.snowTelemetrySite)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Guide : Adapter<com.galrotra.supergraph.SnowRouteByIdQuery.Guide> {
    private val RESPONSE_NAMES: List<String> = listOf("publisher")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteByIdQuery.Guide {
      var _publisher: com.galrotra.supergraph.SnowRouteByIdQuery.Publisher? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // publisher may be null, and it is streamed with plain obj() because Publisher never
          // rewinds.
          0 -> _publisher = Publisher.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField here, so an absent publisher key and a JSON null both end up as a
      // null publisher.
      return com.galrotra.supergraph.SnowRouteByIdQuery.Guide(
        publisher = _publisher
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.SnowRouteByIdQuery.Guide,
    ) {
      writer.name("publisher")
      Publisher.obj().nullable().toJson(writer, customScalarAdapters, value.publisher)
    }
  }

  /**
   * Both fields are optional, so a Publisher is built even from an empty object, with name and url
   * left null.
   */
  object Publisher : Adapter<com.galrotra.supergraph.SnowRouteByIdQuery.Publisher> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteByIdQuery.Publisher {
      var _name: String? = null
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // url is a custom scalar: the adapter registered for URL.type is looked up in
          // customScalarAdapters on every call and typed as String. It is then wrapped with
          // nullable() so that a JSON null maps to null.
          1 -> _url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.SnowRouteByIdQuery.Publisher(
        name = _name,
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.SnowRouteByIdQuery.Publisher,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      // Writes url through the same registered URL adapter that fromJson uses, so a custom mapping
      // applies in both directions.
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
    }
  }
}
