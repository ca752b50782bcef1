/*
 * Converts the JSON response of BikeRouteMapDataQuery into its nested model and back, following
 * Data, then bikeRoutesConnection, then the edges list, then each Edge's node. Each level is an
 * Adapter object that handles only the fields inside an object. The parent wraps the child with
 * obj(), which reads or writes the surrounding braces. It adds list() where the field is an array
 * and nullable() where the field may be JSON null. Reading runs top-down from Data, and each
 * fromJson returns once selectName reports no further known key.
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
import com.galrotra.supergraph.BikeRouteMapDataQuery
import com.mapbox.geojson.Point

object BikeRouteMapDataQuery_ResponseAdapter {
  object Data : Adapter<BikeRouteMapDataQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("bikeRoutesConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteMapDataQuery.Data {
      var _bikeRoutesConnection: BikeRouteMapDataQuery.BikeRoutesConnection? = null
      // selectName returns the index of the matched key in RESPONSE_NAMES, so branch 0 means
      // "bikeRoutesConnection", and any other result ends the loop. If the key never appears, the
      // field stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _bikeRoutesConnection = BikeRoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BikeRouteMapDataQuery.Data(
        bikeRoutesConnection = _bikeRoutesConnection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteMapDataQuery.Data,
    ) {
      // The key is written even for a null connection, so the output carries it as JSON null.
      writer.name("bikeRoutesConnection")
      BikeRoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.bikeRoutesConnection)
    }
  }

  object BikeRoutesConnection : Adapter<BikeRouteMapDataQuery.BikeRoutesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteMapDataQuery.BikeRoutesConnection {
      var _edges: List<BikeRouteMapDataQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element is wrapped by obj(), the array by list(), and the whole by nullable().
          // The edges field may therefore be null, but the elements read here may not be.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BikeRouteMapDataQuery.BikeRoutesConnection(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteMapDataQuery.BikeRoutesConnection,
    ) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<BikeRouteMapDataQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteMapDataQuery.Edge {
      var _node: BikeRouteMapDataQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BikeRouteMapDataQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteMapDataQuery.Edge,
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<BikeRouteMapDataQuery.Node> {
    /**
     * The when branches below use the indices of these names: 0 for id, 1 for location, 2 for
     * identifiers. Reordering the list without changing the branches would assign values to the
     * wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "location", "identifiers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteMapDataQuery.Node {
      var _id: String? = null
      var _location: Point? = null
      var _identifiers: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // pointAdapter turns the location value into a Point, and a JSON null gives a null
          // location.
          1 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _identifiers = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is the only required field. If the response lacks it, missingField throws instead of
      // building a Node, while a missing location or identifiers just stays null.
      return BikeRouteMapDataQuery.Node(
        id = _id ?: missingField(reader, "id"),
        location = _location,
        identifiers = _identifiers
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteMapDataQuery.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("identifiers")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.identifiers)
    }
  }
}
