/*
 * Decodes and encodes the paged trail camera photo query response. Data holds an optional
 * connection. TrailCameraPhotosConnection reads a list of edges, where both the list and each edge
 * may be null, plus PageInfo with hasNextPage and endCursor. Each Edge holds a Node, which reads
 * __typename and then rewinds so the TrailCameraPhotoModel fragment adapter can read the same JSON
 * object again. The rewind depends on Edge wrapping Node with obj(true), which buffers the node
 * before Node.fromJson runs.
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
import com.galrotra.supergraph.GetAllTrailCameraPhotosQuery
import com.galrotra.supergraph.fragment.TrailCameraPhotoModelImpl_ResponseAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object GetAllTrailCameraPhotosQuery_ResponseAdapter {
  object Data : Adapter<GetAllTrailCameraPhotosQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("trailCameraPhotosConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllTrailCameraPhotosQuery.Data {
      var _trailCameraPhotosConnection: GetAllTrailCameraPhotosQuery.TrailCameraPhotosConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent connection leaves Data's only field null, with no error.
          0 -> _trailCameraPhotosConnection = TrailCameraPhotosConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAllTrailCameraPhotosQuery.Data(
        trailCameraPhotosConnection = _trailCameraPhotosConnection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllTrailCameraPhotosQuery.Data) {
      writer.name("trailCameraPhotosConnection")
      TrailCameraPhotosConnection.obj().nullable().toJson(writer, customScalarAdapters, value.trailCameraPhotosConnection)
    }
  }

  object TrailCameraPhotosConnection : Adapter<GetAllTrailCameraPhotosQuery.TrailCameraPhotosConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllTrailCameraPhotosQuery.TrailCameraPhotosConnection {
      var _edges: List<GetAllTrailCameraPhotosQuery.Edge?>? = null
      var _pageInfo: GetAllTrailCameraPhotosQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There are two nullable() layers. The outer one accepts "edges": null, and the inner
          // one lets individual entries be null, so [{...}, null] decodes to a two-item list whose
          // second item is null.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // pageInfo is optional as a whole, even though hasNextPage inside it is required.
          1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAllTrailCameraPhotosQuery.TrailCameraPhotosConnection(
        edges = _edges,
        pageInfo = _pageInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllTrailCameraPhotosQuery.TrailCameraPhotosConnection) {
      writer.name("edges")
      // Mirrors the read side, so null entries inside edges are written back as JSON nulls in
      // their array positions.
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<GetAllTrailCameraPhotosQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllTrailCameraPhotosQuery.Edge {
      var _node: GetAllTrailCameraPhotosQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node's JSON object in memory before Node.fromJson sees it.
          // Without the buffer, the rewind inside Node.fromJson could not go back over keys
          // already consumed.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAllTrailCameraPhotosQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllTrailCameraPhotosQuery.Edge) {
      writer.name("node")
      // Uses the same buffered wrapper on the write side, so reading and writing stay symmetric.
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<GetAllTrailCameraPhotosQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the node in two passes: the loop picks out __typename, and the fragment adapter then
     * reads the same object from the start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllTrailCameraPhotosQuery.Node {
      var ___typename: String? = null
      // Only __typename is in RESPONSE_NAMES, so every other key is skipped on this first pass and
      // left for the fragment adapter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the start of this buffered object, so the fragment adapter sees
      // every key, including those the loop skipped.
      reader.rewind()
      // The fragment adapter reads the fields it knows from the rewound object, and its result
      // becomes the node's trailCameraPhotoModel.
      val _trailCameraPhotoModel = TrailCameraPhotoModelImpl_ResponseAdapter.TrailCameraPhotoModel.fromJson(reader, customScalarAdapters)
      // __typename is required. A missing key throws through missingField, after the fragment has
      // already been read.
      return GetAllTrailCameraPhotosQuery.Node(
        __typename = ___typename ?: missingField(reader, "__typename"),
        trailCameraPhotoModel = _trailCameraPhotoModel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllTrailCameraPhotosQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter is called directly, not through obj(), so no extra braces are added
      // here and its output goes into the node's current object after __typename.
      TrailCameraPhotoModelImpl_ResponseAdapter.TrailCameraPhotoModel.toJson(writer, customScalarAdapters, value.trailCameraPhotoModel)
    }
  }

  object PageInfo : Adapter<GetAllTrailCameraPhotosQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    /**
     * hasNextPage must be present, while endCursor may be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllTrailCameraPhotosQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing hasNextPage key makes missingField throw instead of defaulting to false.
      return GetAllTrailCameraPhotosQuery.PageInfo(
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
        endCursor = _endCursor
      )
    }

    /**
     * Writes hasNextPage with the non-null BooleanAdapter and endCursor with a JSON null when it
     * has no value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllTrailCameraPhotosQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
