/*
 * Converts HikeRouteMapDataQuery's response between JSON and its model along the path Data,
 * HikeRoutesConnection, Edge, Node. The connection, its edges list and each edge's node may all be
 * null. Node is the only level with more than one field: a required id, an optional location
 * turned into a Mapbox Point by pointAdapter, and an optional list of identifier strings. Each
 * level's fromJson fills local variables in a selectName loop and builds the model after it, and
 * toJson writes every key, with null values written as JSON null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.HikeRouteMapDataQuery
import com.mapbox.geojson.Point

object HikeRouteMapDataQuery_ResponseAdapter {
  object Data : Adapter<HikeRouteMapDataQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("hikeRoutesConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteMapDataQuery.Data {
      var _hikeRoutesConnection: HikeRouteMapDataQuery.HikeRoutesConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hikeRoutesConnection = HikeRoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HikeRouteMapDataQuery.Data(
        hikeRoutesConnection = _hikeRoutesConnection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRouteMapDataQuery.Data,
    ) {
      writer.name("hikeRoutesConnection")
      HikeRoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.hikeRoutesConnection)
    }
  }

  object HikeRoutesConnection : Adapter<HikeRouteMapDataQuery.HikeRoutesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteMapDataQuery.HikeRoutesConnection {
      var _edges: List<HikeRouteMapDataQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only the edges array may be null. Individual edges are not wrapped in nullable(), so
          // each element must be an Edge object.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"edges": null} and {} both give a connection whose edges is null, while
      // {"edges": []} gives an empty list.
      return HikeRouteMapDataQuery.HikeRoutesConnection(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRouteMapDataQuery.HikeRoutesConnection,
    ) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<HikeRouteMapDataQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteMapDataQuery.Edge {
      var _node: HikeRouteMapDataQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HikeRouteMapDataQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRouteMapDataQuery.Edge,
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<HikeRouteMapDataQuery.Node> {
    /**
     * Indexes 0, 1 and 2 in the when below follow this order: id, location, identifiers.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "location", "identifiers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteMapDataQuery.Node {
      var _id: String? = null
      var _location: Point? = null
      var _identifiers: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() returns null on a JSON null before pointAdapter is called, so pointAdapter
          // only sees actual location values.
          1 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The identifiers list may be null, but each string inside it is required.
          2 -> _identifiers = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is enforced, so a node object with an id alone yields a null location and null
      // identifiers.
      return HikeRouteMapDataQuery.Node(
        id = _id ?: missingField(reader, "id"),
        location = _location,
        identifiers = _identifiers
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRouteMapDataQuery.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("location")
      // The same pointAdapter turns the Point back into JSON, so both reading and writing a
      // location depend on that one adapter.
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("identifiers")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
    }
  }
}
