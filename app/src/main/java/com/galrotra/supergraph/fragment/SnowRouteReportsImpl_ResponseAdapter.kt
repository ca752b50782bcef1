/*
 * Converts the route-reports fragment between JSON and its data classes, with one adapter object
 * for each class. Each fromJson reads keys by index into local variables and then builds the
 * object, throwing through missingField when a required key never appeared. Each toJson writes the
 * same keys in the same order. Parsing runs from the fragment to the connection, then to its edges
 * and page info, and down to each edge's node. The node reads its typename, rewinds, and hands the
 * whole object to the trail-report fragment adapter, which works only because Edge reads nodes
 * through obj(true).
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SnowRouteReportsImpl_ResponseAdapter {
  object SnowRouteReports : Adapter<com.galrotra.supergraph.fragment.SnowRouteReports> {
    /**
     * The when branches in fromJson match on each key's position in this list, so adding or moving
     * a name means renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("reportsConnection", "id", "__typename")

    /**
     * This adapter never opens or closes the fragment's object, so its caller must. Example:
     * {"id":"r1","__typename":"SnowRoute","reportsConnection":null} gives a null
     * reportsConnection, while the same object without "id" throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteReports {
      var _reportsConnection: com.galrotra.supergraph.fragment.SnowRouteReports.ReportsConnection?? = null
      var _id: String? = null
      var ___typename: String? = null
      // Each pass reads the next key found in RESPONSE_NAMES. Any other result, such as reaching
      // the end of the object, leaves the loop with unseen fields still null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and an absent key both leave reportsConnection null, so unlike id it is
          // never reported missing.
          0 -> _reportsConnection = ReportsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.SnowRouteReports(
        reportsConnection = _reportsConnection,
        id = _id ?: missingField(reader, "id"),
        __typename = ___typename ?: missingField(reader, "__typename")
      )
    }

    /**
     * Writes only the keys; the surrounding braces belong to whoever calls this, just as with
     * fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowRouteReports,
    ) {
      writer.name("reportsConnection")
      ReportsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.reportsConnection)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }

  object ReportsConnection : Adapter<com.galrotra.supergraph.fragment.SnowRouteReports.ReportsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteReports.ReportsConnection {
      var _edges: List<com.galrotra.supergraph.fragment.SnowRouteReports.Edge>? = null
      var _pageInfo: com.galrotra.supergraph.fragment.SnowRouteReports.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the list nor any edge in it is wrapped in nullable(), so both must be present
          // and non-null.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty edges list is kept as an empty list; only a missing key throws.
      return com.galrotra.supergraph.fragment.SnowRouteReports.ReportsConnection(
        edges = _edges ?: missingField(reader, "edges"),
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowRouteReports.ReportsConnection,
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<com.galrotra.supergraph.fragment.SnowRouteReports.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteReports.Edge {
      var _cursor: String? = null
      var _node: com.galrotra.supergraph.fragment.SnowRouteReports.Node?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object in memory so that Node.fromJson can rewind and read
          // it twice. nullable() makes a JSON null node come back as null.
          1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"cursor":"c1","node":null} gives Edge(cursor = "c1", node = null), and the same
      // object without "cursor" throws.
      return com.galrotra.supergraph.fragment.SnowRouteReports.Edge(
        cursor = _cursor ?: missingField(reader, "cursor"),
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowRouteReports.Edge,
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      // Writes the node through the same obj(true).nullable() chain used for reading, so a null
      // node becomes JSON null.
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads only __typename itself and leaves every other field of the same object to the
   * trail-report fragment adapter.
   */
  object Node : Adapter<com.galrotra.supergraph.fragment.SnowRouteReports.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteReports.Node {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has consumed the object up to its end, and rewind returns to its first key so the
      // fragment adapter sees every field, including __typename again. This needs the buffered
      // reader that obj(true) supplies. Without the rewind, the fragment would find no keys left.
      reader.rewind()
      val _backcountryTrailReportModel = BackcountryTrailReportModelImpl_ResponseAdapter.BackcountryTrailReportModel.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.SnowRouteReports.Node(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryTrailReportModel = _backcountryTrailReportModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowRouteReports.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields go into the node's own
      // object right after __typename.
      BackcountryTrailReportModelImpl_ResponseAdapter.BackcountryTrailReportModel.toJson(writer, customScalarAdapters, value.backcountryTrailReportModel)
    }
  }

  object PageInfo : Adapter<com.galrotra.supergraph.fragment.SnowRouteReports.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasPreviousPage", "hasNextPage", "startCursor", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteReports.PageInfo {
      var _hasPreviousPage: Boolean? = null
      var _hasNextPage: Boolean? = null
      // The cursors may be null or absent and are kept as null; only the two booleans are
      // required.
      var _startCursor: String?? = null
      var _endCursor: String?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"hasPreviousPage":false,"hasNextPage":true,"endCursor":"e9"} gives a null
      // startCursor and an endCursor of "e9"; dropping hasNextPage throws.
      return com.galrotra.supergraph.fragment.SnowRouteReports.PageInfo(
        hasPreviousPage = _hasPreviousPage ?: missingField(reader, "hasPreviousPage"),
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
        startCursor = _startCursor,
        endCursor = _endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.SnowRouteReports.PageInfo,
    ) {
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
