/*
 * Parses and writes the search query's response tree. Data holds an optional searchConnection
 * whose edges hold nodes, and each node carries an item, an about object, two strings and a state.
 * Every object reads its keys in any order into local variables and builds the model at the end,
 * while toJson writes every key in a fixed order with nulls included. Item and State are
 * polymorphic: they are parsed from a buffered copy, so that after __typename is read the reader
 * can rewind and a type-specific adapter can read the same object again.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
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
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.SearchQuery

// THIS FILE IS GENERATED. DO NOT MODIFY!
object SearchQuery_ResponseAdapter {
  /**
   * Top-level adapter. searchConnection may be absent or JSON null, and both cases end up as a
   * null field rather than an error.
   */
  object Data : Adapter<SearchQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("searchConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Data {
      var _searchConnection: SearchQuery.SearchConnection? = null
      // Loops over the object's keys. selectName returns the index into RESPONSE_NAMES, skips any
      // key not listed, and returns -1 once the object ends, which falls to break.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around SearchConnection, and nullable()
          // turns a JSON null into a Kotlin null without entering it.
          0 -> _searchConnection = SearchConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchQuery.Data(searchConnection = _searchConnection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Data) {
      writer.name("searchConnection")
      SearchConnection.obj().nullable().toJson(writer, customScalarAdapters, value.searchConnection)
    }
  }

  object SearchConnection : Adapter<SearchQuery.SearchConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.SearchConnection {
      var _edges: List<SearchQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list().nullable() accepts a null edges value, but each array element must be an
          // object. For example, edges: null gives null, edges: [] gives an empty list, and edges:
          // [null] fails in Edge's object reader.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchQuery.SearchConnection(edges = _edges)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.SearchConnection) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<SearchQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Edge {
      var _node: SearchQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchQuery.Edge(node = _node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Node has no required field. Every value may be absent or null, so an empty object {} yields a
   * Node with all five fields null.
   */
  object Node : Adapter<SearchQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("item", "about", "nearby", "countyName", "state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Node {
      var _item: SearchQuery.Item? = null
      var _about: SearchQuery.About? = null
      var _nearby: String? = null
      var _countyName: String? = null
      var _state: SearchQuery.State? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Item is read with obj(true), which buffers the whole object in memory. Item.fromJson
          // needs that because it calls reader.rewind(), and only a buffered reader supports
          // rewinding.
          0 -> _item = Item.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _about = About.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _nearby = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _countyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // State is buffered for the same reason as Item, since State.fromJson also rewinds.
          4 -> _state = State.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchQuery.Node(
        item = _item,
        about = _about,
        nearby = _nearby,
        countyName = _countyName,
        state = _state,
      )
    }

    /**
     * Writes the five keys in a fixed order regardless of the order they were read in. A null item
     * or state is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Node) {
      writer.name("item")
      Item.obj(true).nullable().toJson(writer, customScalarAdapters, value.item)
      writer.name("about")
      About.obj().nullable().toJson(writer, customScalarAdapters, value.about)
      writer.name("nearby")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.nearby)
      writer.name("countyName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countyName)
      writer.name("state")
      State.obj(true).nullable().toJson(writer, customScalarAdapters, value.state)
    }
  }

  /**
   * Polymorphic wrapper. The __typename decides whether the GenericSearchItem fields are parsed,
   * and any other type keeps only its __typename.
   */
  object Item : Adapter<SearchQuery.Item> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Item {
      var __typename: String? = null
      // The first pass reads only __typename. Every other key is skipped here and read in the
      // second pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException here, before any fragment is tried.
      check(__typename != null) {
        "__typename was not found"
      }
      var _onGenericSearchItem: SearchQuery.OnGenericSearchItem? = null
      // possibleTypes evaluates to true only when __typename is GenericSearchItem. For any other
      // __typename, onGenericSearchItem stays null and the reader is left at the end of the
      // object.
      if (possibleTypes("GenericSearchItem").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind moves back to the first key of this same buffered object, so OnGenericSearchItem
        // reads its fields from the start. Without it, the reader would already sit at the
        // object's end.
        reader.rewind()
        // There is no obj() wrapper here because the enclosing object is already open, and the
        // fragment adapter reads its keys directly from it.
        _onGenericSearchItem = OnGenericSearchItem.fromJson(reader, customScalarAdapters)
      }
      return SearchQuery.Item(
        __typename = __typename,
        onGenericSearchItem = _onGenericSearchItem,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object as __typename, not under a
      // nested key, mirroring how they were read.
      if (value.onGenericSearchItem != null) {
        OnGenericSearchItem.toJson(writer, customScalarAdapters, value.onGenericSearchItem)
      }
    }
  }

  object OnGenericSearchItem : Adapter<SearchQuery.OnGenericSearchItem> {
    /**
     * The when branches below depend on this order. Adding or moving a name needs the matching
     * branch index changed too.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "point", "onxType", "searchScopes", "identifiers", "richPlaceID", "name", "photos", "geometry", "presentation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.OnGenericSearchItem {
      var _id: String? = null
      var _point: com.mapbox.geojson.Point? = null
      var _onxType: String? = null
      var _searchScopes: List<SearchQuery.SearchScope>? = null
      var _identifiers: List<String>? = null
      var _richPlaceID: String? = null
      var _name: String? = null
      var _photos: List<SearchQuery.Photo>? = null
      var _geometry: com.mapbox.geojson.Geometry? = null
      var _presentation: Any? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses the non-null StringAdapter and is the only required field of the fragment.
          // missingField below throws if it never appeared.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // point and geometry go through pointAdapter and geometryAdapter, yielding Mapbox
          // GeoJSON types. nullable() handles a JSON null before either helper is called.
          1 -> _point = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _onxType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _searchScopes = SearchScope.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // identifiers may be null as a whole, but each string in it must be non-null.
          4 -> _identifiers = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _richPlaceID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          // presentation is kept untyped: AnyAdapter turns JSON objects, arrays and scalars into
          // Kotlin maps, lists and scalar values.
          9 -> _presentation = AnyAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchQuery.OnGenericSearchItem(
        id = _id ?: missingField(reader, "id"),
        point = _point,
        onxType = _onxType,
        searchScopes = _searchScopes,
        identifiers = _identifiers,
        richPlaceID = _richPlaceID,
        name = _name,
        photos = _photos,
        geometry = _geometry,
        presentation = _presentation,
      )
    }

    /**
     * Writes the keys in RESPONSE_NAMES order with nulls kept, so a parse followed by toJson
     * yields every key even when the input omitted some.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.OnGenericSearchItem) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("point")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.point)
      writer.name("onxType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.onxType)
      writer.name("searchScopes")
      SearchScope.obj().list().nullable().toJson(writer, customScalarAdapters, value.searchScopes)
      writer.name("identifiers")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
      writer.name("richPlaceID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.richPlaceID)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("photos")
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("geometry")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
      writer.name("presentation")
      AnyAdapter.nullable().toJson(writer, customScalarAdapters, value.presentation)
    }
  }

  /**
   * Both name and priority are optional. An empty object gives a SearchScope with two null fields.
   */
  object SearchScope : Adapter<SearchQuery.SearchScope> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "priority")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.SearchScope {
      var _name: String? = null
      var _priority: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _priority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchQuery.SearchScope(name = _name, priority = _priority)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.SearchScope) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("priority")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.priority)
    }
  }

  /**
   * Reads the one optional contentUrl key, and keys it does not know are skipped.
   */
  object Photo : Adapter<SearchQuery.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("contentUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Photo {
      var _contentUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _contentUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchQuery.Photo(contentUrl = _contentUrl)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Photo) {
      writer.name("contentUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.contentUrl)
    }
  }

  /**
   * Unlike Item and State, About is read in a single pass without buffering. Its __typename is
   * required through missingField rather than check().
   */
  object About : Adapter<SearchQuery.About> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.About {
      var __typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws if __typename never appeared. id may be absent or null.
      return SearchQuery.About(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = _id,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.About) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Uses the same two-pass pattern as Item: __typename first, then a rewind and a second read into
   * OnState, but only for the State type.
   */
  object State : Adapter<SearchQuery.State> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.State {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      var _onState: SearchQuery.OnState? = null
      // For any __typename other than State, onState stays null and only __typename is kept.
      if (possibleTypes("State").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onState = OnState.fromJson(reader, customScalarAdapters)
      }
      return SearchQuery.State(
        __typename = __typename,
        onState = _onState,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.State) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // OnState's keys are appended to the same object after __typename, as in Item.
      if (value.onState != null) {
        OnState.toJson(writer, customScalarAdapters, value.onState)
      }
    }
  }

  /**
   * Reads abbreviation from the already open State object after the rewind. The field is optional.
   */
  object OnState : Adapter<SearchQuery.OnState> {
    private val RESPONSE_NAMES: List<String> = listOf("abbreviation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.OnState {
      var _abbreviation: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _abbreviation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchQuery.OnState(abbreviation = _abbreviation)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.OnState) {
      writer.name("abbreviation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
    }
  }
}
