/*
 * Turns the JSON response of GetTrailCameraPhotosQuery into nested models and writes them back.
 * Reading descends Data, TrailCamera and Photos, then each Edge to its Node, with PageInfo read
 * beside the edges. Each adapter loops over the keys it knows, fills local variables and then
 * builds its model. Node reads __typename, rewinds the buffered node and lets the
 * TrailCameraPhotoModel fragment adapter read the same object again. Writing follows the same path
 * in a fixed key order.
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
import com.galrotra.supergraph.GetTrailCameraPhotosQuery
import com.galrotra.supergraph.fragment.TrailCameraPhotoModelImpl_ResponseAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object GetTrailCameraPhotosQuery_ResponseAdapter {
  object Data : Adapter<GetTrailCameraPhotosQuery.Data> {
    /**
     * selectName maps a key to its index in this list, and any other result stops the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("trailCamera")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCameraPhotosQuery.Data {
      var _trailCamera: GetTrailCameraPhotosQuery.TrailCamera? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // trailCamera is wrapped in nullable() and has no missingField check, so a null or
          // absent camera gives Data(trailCamera = null).
          0 -> _trailCamera = TrailCamera.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrailCameraPhotosQuery.Data(
        trailCamera = _trailCamera
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCameraPhotosQuery.Data) {
      writer.name("trailCamera")
      TrailCamera.obj().nullable().toJson(writer, customScalarAdapters, value.trailCamera)
    }
  }

  object TrailCamera : Adapter<GetTrailCameraPhotosQuery.TrailCamera> {
    private val RESPONSE_NAMES: List<String> = listOf("photos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCameraPhotosQuery.TrailCamera {
      var _photos: GetTrailCameraPhotosQuery.Photos? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // photos may be null, which leaves the camera with no photo page.
          0 -> _photos = Photos.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrailCameraPhotosQuery.TrailCamera(
        photos = _photos
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCameraPhotosQuery.TrailCamera) {
      writer.name("photos")
      Photos.obj().nullable().toJson(writer, customScalarAdapters, value.photos)
    }
  }

  object Photos : Adapter<GetTrailCameraPhotosQuery.Photos> {
    /**
     * edges and pageInfo are both optional, so a Photos object can be built from an empty JSON
     * object.
     */
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCameraPhotosQuery.Photos {
      var _edges: List<GetTrailCameraPhotosQuery.Edge?>? = null
      var _pageInfo: GetTrailCameraPhotosQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain reads from the outside in. The outer nullable() accepts a null edges array,
          // list() reads the array, the inner nullable() accepts null entries and obj() reads each
          // edge object. Example: [null, {"node": null}] yields a list of two items, a null and an
          // Edge with node = null.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrailCameraPhotosQuery.Photos(
        edges = _edges,
        pageInfo = _pageInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCameraPhotosQuery.Photos) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<GetTrailCameraPhotosQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCameraPhotosQuery.Edge {
      var _node: GetTrailCameraPhotosQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object so Node.fromJson can rewind over it. A plain obj()
          // would not let the fragment adapter reread the fields.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTrailCameraPhotosQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCameraPhotosQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<GetTrailCameraPhotosQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCameraPhotosQuery.Node {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding goes back to the start of the node, so the fragment adapter reads every field,
      // including __typename and any field this loop did not match.
      reader.rewind()
      val _trailCameraPhotoModel = TrailCameraPhotoModelImpl_ResponseAdapter.TrailCameraPhotoModel.fromJson(reader, customScalarAdapters)
      // __typename is required. If the node object lacks it, missingField throws even though the
      // fragment was already parsed.
      return GetTrailCameraPhotosQuery.Node(
        __typename = ___typename ?: missingField(reader, "__typename"),
        trailCameraPhotoModel = _trailCameraPhotoModel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCameraPhotosQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename, giving the single
      // flat node object that fromJson expects.
      TrailCameraPhotoModelImpl_ResponseAdapter.TrailCameraPhotoModel.toJson(writer, customScalarAdapters, value.trailCameraPhotoModel)
    }
  }

  object PageInfo : Adapter<GetTrailCameraPhotosQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTrailCameraPhotosQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasNextPage uses the non-null boolean adapter and is checked with missingField below,
          // so it must be present.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"hasNextPage": false} gives PageInfo(hasNextPage = false, endCursor = null),
      // while {"endCursor": null} alone throws for the missing hasNextPage.
      return GetTrailCameraPhotosQuery.PageInfo(
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
        endCursor = _endCursor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTrailCameraPhotosQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
