/*
 * Parses the ActivityDetailsNearbyRoutesQuery reply, and writes it back, through a chain of
 * adapters that mirrors two nested connections: Data has a routesConnection whose edges hold a
 * route Node, and each Node has a nearbyRoutesConnection whose Edge1 entries hold nearby routes as
 * Node1. Every level except the innermost is read field by field with selectName and built once
 * its object ends. Node1 is buffered so it can be read twice, first for __typename and then, after
 * a rewind, by the RouteDetailsPreviewModel fragment adapter. Edge1 and Node1 keep the inner
 * connection's types apart from the outer Edge and Node.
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
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter

object ActivityDetailsNearbyRoutesQuery_ResponseAdapter {
  object Data : Adapter<ActivityDetailsNearbyRoutesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("routesConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.Data {
      var _routesConnection: ActivityDetailsNearbyRoutesQuery.RoutesConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing routesConnection both end as null in Data; no field on this level is
          // required.
          0 -> _routesConnection = RoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityDetailsNearbyRoutesQuery.Data(
        routesConnection = _routesConnection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.Data) {
      writer.name("routesConnection")
      RoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.routesConnection)
    }
  }

  object RoutesConnection : Adapter<ActivityDetailsNearbyRoutesQuery.RoutesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.RoutesConnection {
      var _edges: List<ActivityDetailsNearbyRoutesQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null edges array stays null; a present array gives one Edge per element, in array
          // order.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityDetailsNearbyRoutesQuery.RoutesConnection(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.RoutesConnection) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<ActivityDetailsNearbyRoutesQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.Edge {
      var _node: ActivityDetailsNearbyRoutesQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The outer node is not buffered, because Node reads its fields directly and never
          // rewinds.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityDetailsNearbyRoutesQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ActivityDetailsNearbyRoutesQuery.Node> {
    /**
     * For an outer node, __typename and id are required, so both are read with StringAdapter and
     * checked once the object has ended.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "nearbyRoutesConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.Node {
      var ___typename: String? = null
      var _id: String? = null
      var _nearbyRoutesConnection: ActivityDetailsNearbyRoutesQuery.NearbyRoutesConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Reading continues from here into the inner connection, then Edge1 and Node1, before
          // the outer node is finished.
          2 -> _nearbyRoutesConnection = NearbyRoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, node JSON with an id but no __typename makes missingField fail the parse
      // before any Node is built.
      return ActivityDetailsNearbyRoutesQuery.Node(
        __typename = ___typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        nearbyRoutesConnection = _nearbyRoutesConnection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("nearbyRoutesConnection")
      NearbyRoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.nearbyRoutesConnection)
    }
  }

  object NearbyRoutesConnection : Adapter<ActivityDetailsNearbyRoutesQuery.NearbyRoutesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.NearbyRoutesConnection {
      var _edges: List<ActivityDetailsNearbyRoutesQuery.Edge1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Edge1 rather than Edge, because the inner edges hold Node1 values and not outer nodes.
          0 -> _edges = Edge1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityDetailsNearbyRoutesQuery.NearbyRoutesConnection(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.NearbyRoutesConnection) {
      writer.name("edges")
      Edge1.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge1 : Adapter<ActivityDetailsNearbyRoutesQuery.Edge1> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.Edge1 {
      var _node: ActivityDetailsNearbyRoutesQuery.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed here: Node1.fromJson calls rewind, which works only on a buffered
          // object.
          0 -> _node = Node1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ActivityDetailsNearbyRoutesQuery.Edge1(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.Edge1) {
      writer.name("node")
      Node1.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node1 : Adapter<ActivityDetailsNearbyRoutesQuery.Node1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.Node1 {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the nearby route's object so the fragment adapter reads it from
      // its first field.
      reader.rewind()
      // The route's fields, such as id, name, length and photos, are parsed by the fragment
      // adapter, not by Node1.
      val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)
      // A missing __typename fails the parse even after the fragment has been read.
      return ActivityDetailsNearbyRoutesQuery.Node1(
        __typename = ___typename ?: missingField(reader, "__typename"),
        routeDetailsPreviewModel = _routeDetailsPreviewModel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.Node1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object after __typename, so each nearby route
      // stays a single JSON object in the output.
      RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
    }
  }
}
