/*
 * Converts the ReportsByRouteIdQuery response between JSON and its models, with one adapter for
 * each level of nesting. Data holds an optional routesConnection, whose required edges list holds
 * optional Edges, and each Edge holds an optional Node. Each fromJson gathers known fields by
 * name, in any order, and only then builds its model; each toJson writes the fields back in a
 * fixed order. A Node carries the route's typename and id. Only for SnowRoute objects does it also
 * carry the SnowRouteReports fragment, which is read by rewinding to the start of the node and
 * parsing it again with the fragment's own adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.fragment.SnowRouteReports
import com.galrotra.supergraph.fragment.SnowRouteReportsImpl_ResponseAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ReportsByRouteIdQuery_ResponseAdapter {
  object Data : Adapter<com.galrotra.supergraph.ReportsByRouteIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("routesConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ReportsByRouteIdQuery.Data {
      var _routesConnection: com.galrotra.supergraph.ReportsByRouteIdQuery.RoutesConnection?? = null
      // selectName returns the index of the next known field in RESPONSE_NAMES, or -1 once the
      // object has no more fields, and -1 leaves the loop. Unknown fields are skipped, and a
      // repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _routesConnection = RoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing routesConnection key and an explicit null both produce a Data whose
      // routesConnection is null.
      return com.galrotra.supergraph.ReportsByRouteIdQuery.Data(
        routesConnection = _routesConnection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.ReportsByRouteIdQuery.Data,
    ) {
      writer.name("routesConnection")
      RoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.routesConnection)
    }
  }

  object RoutesConnection : Adapter<com.galrotra.supergraph.ReportsByRouteIdQuery.RoutesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ReportsByRouteIdQuery.RoutesConnection {
      var _edges: List<com.galrotra.supergraph.ReportsByRouteIdQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // edges is required: if the key never appeared, missingField throws instead of building a
      // connection with no list.
      return com.galrotra.supergraph.ReportsByRouteIdQuery.RoutesConnection(
        edges = _edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.ReportsByRouteIdQuery.RoutesConnection,
    ) {
      writer.name("edges")
      Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<com.galrotra.supergraph.ReportsByRouteIdQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ReportsByRouteIdQuery.Edge {
      var _node: com.galrotra.supergraph.ReportsByRouteIdQuery.Node?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node object, which lets Node.fromJson rewind over it to read the
          // fragment a second time.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.ReportsByRouteIdQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.ReportsByRouteIdQuery.Edge,
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<com.galrotra.supergraph.ReportsByRouteIdQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ReportsByRouteIdQuery.Node {
      var ___typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment decision depends on the typename, so a node without one fails here with
      // IllegalStateException before any fragment is parsed.
      check(___typename != null) {
        "__typename was not found"
      }
      var _snowRouteReports: SnowRouteReports? = null
      // Evaluates to true when the typename is among the listed possible types. A node whose
      // __typename is SnowRoute therefore gets its fragment parsed, and any other type leaves
      // snowRouteReports null.
      if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass has already consumed the node's fields. Rewinding returns to the start of
        // the object so the fragment adapter can read the same fields; this works only because
        // Edge reads Node through the buffered obj(true).
        reader.rewind()
        _snowRouteReports = SnowRouteReportsImpl_ResponseAdapter.SnowRouteReports.fromJson(reader, customScalarAdapters)
      }
      // id must be present or missingField throws. __typename is already known to be non-null from
      // the check above.
      return com.galrotra.supergraph.ReportsByRouteIdQuery.Node(
        __typename = ___typename,
        id = _id ?: missingField(reader, "id"),
        snowRouteReports = _snowRouteReports
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.ReportsByRouteIdQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // The fragment's fields are written into the same node object, after __typename and id.
      // Nodes that did not match SnowRoute skip this step entirely.
      if (value.snowRouteReports != null) {
        SnowRouteReportsImpl_ResponseAdapter.SnowRouteReports.toJson(writer, customScalarAdapters, value.snowRouteReports)
      }
    }
  }
}
