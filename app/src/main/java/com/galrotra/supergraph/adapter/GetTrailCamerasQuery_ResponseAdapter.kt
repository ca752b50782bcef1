/*
 * Maps the JSON response of GetTrailCamerasQuery to nested models and back. Reading goes Data, Me
 * and TrailcamsConnection, then each Edge to its Node, plus the connection's PageInfo. Every level
 * down to the edges is optional, so a null at any level stops the descent there. Node reads
 * __typename, rewinds its buffered object and lets the TrailCameraModel fragment adapter read that
 * same object. Writing walks the same path with keys in a fixed order.
 */
package com.galrotra.supergraph.adapter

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
import com.galrotra.supergraph.GetTrailCamerasQuery
import com.galrotra.supergraph.fragment.TrailCameraModelImpl_ResponseAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object GetTrailCamerasQuery_ResponseAdapter {
  object Data : Adapter<GetTrailCamerasQuery.Data> {
    /**
     * selectName returns the index of a key in this list, and any other result ends the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCamerasQuery.Data {
      var _me: GetTrailCamerasQuery.Me? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // me is nullable and has no missingField check, so a null or missing me gives Data(me =
          // null) and nothing below it is read.
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrailCamerasQuery.Data(
        me = _me
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCamerasQuery.Data) {
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<GetTrailCamerasQuery.Me> {
    private val RESPONSE_NAMES: List<String> = listOf("trailcamsConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCamerasQuery.Me {
      var _trailcamsConnection: GetTrailCamerasQuery.TrailcamsConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // trailcamsConnection is optional in the same way, and a null leaves Me without a
          // connection.
          0 -> _trailcamsConnection = TrailcamsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrailCamerasQuery.Me(
        trailcamsConnection = _trailcamsConnection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCamerasQuery.Me) {
      writer.name("trailcamsConnection")
      TrailcamsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.trailcamsConnection)
    }
  }

  object TrailcamsConnection : Adapter<GetTrailCamerasQuery.TrailcamsConnection> {
    /**
     * Keys are matched by name, so edges and pageInfo may arrive in either order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCamerasQuery.TrailcamsConnection {
      var _edges: List<GetTrailCamerasQuery.Edge?>? = null
      var _pageInfo: GetTrailCamerasQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the outside in. The outer nullable() accepts a null array, list()
          // reads it, the inner nullable() keeps null entries and obj() reads each edge. Example:
          // [{"node": null}, null] gives an Edge with node = null followed by a null entry.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // A null pageInfo is kept as null rather than rejected.
          1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrailCamerasQuery.TrailcamsConnection(
        edges = _edges,
        pageInfo = _pageInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCamerasQuery.TrailcamsConnection) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<GetTrailCamerasQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCamerasQuery.Edge {
      var _node: GetTrailCamerasQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node object so Node.fromJson can rewind and reread it. Without
          // buffering, the fragment adapter could not see the fields again.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrailCamerasQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCamerasQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<GetTrailCamerasQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCamerasQuery.Node {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered node, so the fragment adapter reads all of
      // its fields, not only those left after __typename.
      reader.rewind()
      val _trailCameraModel = TrailCameraModelImpl_ResponseAdapter.TrailCameraModel.fromJson(reader, customScalarAdapters)
      // A node without __typename makes missingField throw, even after the fragment has been read.
      return GetTrailCamerasQuery.Node(
        __typename = ___typename ?: missingField(reader, "__typename"),
        trailCameraModel = _trailCameraModel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCamerasQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same node object after __typename, matching the
      // single object fromJson reads.
      TrailCameraModelImpl_ResponseAdapter.TrailCameraModel.toJson(writer, customScalarAdapters, value.trailCameraModel)
    }
  }

  object PageInfo : Adapter<GetTrailCamerasQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCamerasQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasNextPage is read with the non-null boolean adapter and must be present, or
          // missingField throws below.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"endCursor": null, "hasNextPage": true} gives PageInfo(hasNextPage = true,
      // endCursor = null), while an object lacking hasNextPage throws.
      return GetTrailCamerasQuery.PageInfo(
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
        endCursor = _endCursor
      )
    }

    /**
     * Both keys are always written, and a null endCursor is written as an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCamerasQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
