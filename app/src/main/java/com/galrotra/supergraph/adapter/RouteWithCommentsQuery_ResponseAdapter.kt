/*
 * Converts the RouteWithCommentsQuery response between JSON and its models. Data leads through an
 * optional RoutesConnection and its nullable list of nullable Edges to a Node. The Node is
 * polymorphic: its __typename decides whether the BikeRoute branch or the HikeRoute branch is
 * read, and each branch carries an optional CommentsConnection. That connection holds its own
 * typename plus the CommentConnection fragment. Reading a type branch or a fragment rewinds to the
 * start of the current object and parses it a second time, so each object that gets rewound is
 * read by its parent through a buffered obj(true).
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
import com.galrotra.supergraph.RouteWithCommentsQuery
import com.galrotra.supergraph.fragment.CommentConnectionImpl_ResponseAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object RouteWithCommentsQuery_ResponseAdapter {
  object Data : Adapter<RouteWithCommentsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("routesConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.Data {
      var _routesConnection: RouteWithCommentsQuery.RoutesConnection? = null
      // selectName returns the index of the next known field, or -1 at the end of the object,
      // which ends the loop. Unknown fields are skipped.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _routesConnection = RoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing routesConnection key and an explicit null both give a null routesConnection.
      return RouteWithCommentsQuery.Data(routesConnection = _routesConnection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.Data) {
      writer.name("routesConnection")
      RoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.routesConnection)
    }
  }

  object RoutesConnection : Adapter<RouteWithCommentsQuery.RoutesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.RoutesConnection {
      var _edges: List<RouteWithCommentsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and its entries may be null. A missing edges key and edges: null both
          // give edges = null, and null entries keep their positions.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RouteWithCommentsQuery.RoutesConnection(edges = _edges)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.RoutesConnection) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<RouteWithCommentsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.Edge {
      var _node: RouteWithCommentsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered so that Node.fromJson can rewind over the node and read it again for its type
          // branch.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RouteWithCommentsQuery.Edge(node = _node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<RouteWithCommentsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No branch can be chosen without a typename, so check throws IllegalStateException here.
      check(__typename != null) { "__typename was not found" }

      var onBikeRoute: RouteWithCommentsQuery.OnBikeRoute? = null
      // The typename is compared as an exact string. "BikeRoute" fills onBikeRoute only,
      // "HikeRoute" fills onHikeRoute only, and any other typename leaves both null.
      if (__typename == "BikeRoute") {
        // The typename pass has consumed the node, so the reader goes back to its start.
        // OnBikeRoute then picks commentsConnection out of the same fields.
        reader.rewind()
        onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
      }
      var onHikeRoute: RouteWithCommentsQuery.OnHikeRoute? = null
      if (__typename == "HikeRoute") {
        // This branch rewinds on its own, so it does not depend on whether the BikeRoute branch
        // ran before it.
        reader.rewind()
        onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
      }
      return RouteWithCommentsQuery.Node(__typename = __typename, onBikeRoute = onBikeRoute, onHikeRoute = onHikeRoute)
    }

    /**
     * A node built by fromJson has at most one branch set. Each non-null branch writes its
     * commentsConnection key into the same node object, after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onBikeRoute?.let { OnBikeRoute.toJson(writer, customScalarAdapters, it) }
      value.onHikeRoute?.let { OnHikeRoute.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnBikeRoute : Adapter<RouteWithCommentsQuery.OnBikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("commentsConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.OnBikeRoute {
      var _commentsConnection: RouteWithCommentsQuery.CommentsConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered so that CommentsConnection.fromJson can rewind over the connection object.
          0 -> _commentsConnection = CommentsConnection.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RouteWithCommentsQuery.OnBikeRoute(commentsConnection = _commentsConnection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.OnBikeRoute) {
      writer.name("commentsConnection")
      CommentsConnection.obj(true).nullable().toJson(writer, customScalarAdapters, value.commentsConnection)
    }
  }

  /**
   * Matches OnBikeRoute field for field and uses the same CommentsConnection adapter, so both
   * branches produce the same connection model type.
   */
  object OnHikeRoute : Adapter<RouteWithCommentsQuery.OnHikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("commentsConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.OnHikeRoute {
      var _commentsConnection: RouteWithCommentsQuery.CommentsConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _commentsConnection = CommentsConnection.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RouteWithCommentsQuery.OnHikeRoute(commentsConnection = _commentsConnection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.OnHikeRoute) {
      writer.name("commentsConnection")
      CommentsConnection.obj(true).nullable().toJson(writer, customScalarAdapters, value.commentsConnection)
    }
  }

  object CommentsConnection : Adapter<RouteWithCommentsQuery.CommentsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the typename first, then reads the whole object again for the fragment. The fragment
     * is parsed for every connection, with no typename test.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteWithCommentsQuery.CommentsConnection {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the already consumed object, which works only because
      // both branch adapters read this object through obj(true).
      reader.rewind()
      val _commentConnection = CommentConnectionImpl_ResponseAdapter.CommentConnection.fromJson(reader, customScalarAdapters)
      // A missing __typename is noticed only after the fragment has been parsed, and at that point
      // missingField throws.
      return RouteWithCommentsQuery.CommentsConnection(
        __typename = ___typename ?: missingField(reader, "__typename"),
        commentConnection = _commentConnection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteWithCommentsQuery.CommentsConnection) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same connection object, directly after
      // __typename.
      CommentConnectionImpl_ResponseAdapter.CommentConnection.toJson(writer, customScalarAdapters, value.commentConnection)
    }
  }
}
