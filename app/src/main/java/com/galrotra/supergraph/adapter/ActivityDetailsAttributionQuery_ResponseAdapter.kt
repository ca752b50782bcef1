/*
 * Converts the JSON reply of ActivityDetailsAttributionQuery into its Kotlin models and back,
 * using one adapter object per nested type: Data holds a nullable routesConnection, whose edges
 * hold nodes that each have an id, a name and a publisher. Each fromJson walks the fields of its
 * object through RESPONSE_NAMES, keeps them in local variables, and then builds the model, failing
 * through missingField when a required field such as id or __typename is absent. Each toJson
 * writes the same fields back in the same order. The publisher object is buffered so it can be
 * read twice: once for __typename and again, after a rewind, by the
 * BackcountryPublisherPreviewModel fragment adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModelImpl_ResponseAdapter

object ActivityDetailsAttributionQuery_ResponseAdapter {
  object Data : Adapter<com.galrotra.supergraph.ActivityDetailsAttributionQuery.Data> {
    /**
     * selectName returns a position in this list, and the when branches below match on that
     * position, so the order of the names and of the branches must agree.
     */
    private val RESPONSE_NAMES: List<String> = listOf("routesConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ActivityDetailsAttributionQuery.Data {
      var _routesConnection: com.galrotra.supergraph.ActivityDetailsAttributionQuery.RoutesConnection?? = null
      // The loop ends once selectName gives anything other than a listed index, as it does at the
      // end of the object; a field that never appeared stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a Kotlin null instead of passing it to the inner
          // adapter.
          0 -> _routesConnection = RoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.ActivityDetailsAttributionQuery.Data(
        routesConnection = _routesConnection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.ActivityDetailsAttributionQuery.Data,
    ) {
      // Each value is preceded by its name; the value adapter then writes either null or the
      // nested object.
      writer.name("routesConnection")
      RoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.routesConnection)
    }
  }

  object RoutesConnection : Adapter<com.galrotra.supergraph.ActivityDetailsAttributionQuery.RoutesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ActivityDetailsAttributionQuery.RoutesConnection {
      var _edges: List<com.galrotra.supergraph.ActivityDetailsAttributionQuery.Edge>?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and decodes each element with Edge; the nullable() outside
          // it lets the whole array be null.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.ActivityDetailsAttributionQuery.RoutesConnection(
        edges = _edges
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.ActivityDetailsAttributionQuery.RoutesConnection,
    ) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<com.galrotra.supergraph.ActivityDetailsAttributionQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ActivityDetailsAttributionQuery.Edge {
      var _node: com.galrotra.supergraph.ActivityDetailsAttributionQuery.Node?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null node both end as null in Edge; nothing on this level is required.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.ActivityDetailsAttributionQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.ActivityDetailsAttributionQuery.Edge,
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<com.galrotra.supergraph.ActivityDetailsAttributionQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "publisher")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ActivityDetailsAttributionQuery.Node {
      var _id: String? = null
      var _name: String?? = null
      var _publisher: com.galrotra.supergraph.ActivityDetailsAttributionQuery.Publisher?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses StringAdapter, not the nullable one, because the model requires it; if the key
          // never appears, missingField below stops the parse.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the publisher object so that Publisher.fromJson can rewind it and
          // read it a second time.
          2 -> _publisher = Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked only here: a null _id means the key was absent, and
      // missingField raises an error naming id; name and publisher may stay null.
      return com.galrotra.supergraph.ActivityDetailsAttributionQuery.Node(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        publisher = _publisher
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.ActivityDetailsAttributionQuery.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("publisher")
      // Uses the same buffered wrapper as fromJson, so writing goes through the same adapter chain
      // as reading.
      Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
    }
  }

  /**
   * Reads a publisher as its __typename plus the fields of the BackcountryPublisherPreviewModel
   * fragment, both taken from one JSON object.
   */
  object Publisher : Adapter<com.galrotra.supergraph.ActivityDetailsAttributionQuery.Publisher> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ActivityDetailsAttributionQuery.Publisher {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is taken here; the publisher's other fields are read by the fragment
          // adapter after the rewind.
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the buffered reader back to the start of the publisher object so the fragment
      // adapter sees all of its fields; this works only because Node reads the publisher with
      // obj(true).
      reader.rewind()
      // The fragment's result is kept beside __typename as its own model rather than merged into
      // Publisher's fields.
      val _backcountryPublisherPreviewModel = BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader, customScalarAdapters)
      // __typename is checked after the fragment has been parsed, so a missing typename still
      // fails the whole publisher.
      return com.galrotra.supergraph.ActivityDetailsAttributionQuery.Publisher(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPublisherPreviewModel = _backcountryPublisherPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.ActivityDetailsAttributionQuery.Publisher,
    ) {
      // Writes __typename itself and then lets the fragment adapter add its fields to the same
      // open object; the obj() wrapper opens and closes that object, which is why no begin or end
      // calls appear here.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer, customScalarAdapters, value.backcountryPublisherPreviewModel)
    }
  }
}
