/*
 * Parses and writes the condition preview fragment as three nested levels: the fragment's optional
 * edges array, each edge's optional node, and each node's observedOn and trailStatus strings. The
 * top adapter passes every array element to Edge through obj() and list(), and Edge passes its
 * node object to Node through obj(). Each level therefore reads only its own keys, while the
 * wrappers open and close the braces between levels. toJson follows the same path and writes names
 * in the order they are read.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ActivityDetailsConditionPreviewModelImpl_ResponseAdapter {
  object ActivityDetailsConditionPreviewModel : Adapter<com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel {
      var _edges: List<com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Edge>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges may be absent or null, which gives a null list. When an array is present,
          // though, each element is read as an Edge, because only the list as a whole is nullable.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel,
    ) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Edge {
      var _node: com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Node?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null node still produces an Edge, so {"edges":[{"node":null}]} gives a one-element
          // list whose node is null.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Edge,
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("observedOn", "trailStatus")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Node {
      var _observedOn: String?? = null
      var _trailStatus: String?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // observedOn is kept as the raw string from the response; nothing here parses it into a
          // date.
          0 -> _observedOn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _trailStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Node(
        observedOn = _observedOn,
        trailStatus = _trailStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.ActivityDetailsConditionPreviewModel.Node,
    ) {
      // Both names are written even when their values are null, so the output always has both
      // keys.
      writer.name("observedOn")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.observedOn)
      writer.name("trailStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.trailStatus)
    }
  }
}
