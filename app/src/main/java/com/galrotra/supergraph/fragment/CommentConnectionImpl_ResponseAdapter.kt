/*
 * Reads and writes a page of comments as a CommentConnection. The top adapter reads edges as a
 * list of objects and pageInfo as a single object. Each edge holds one node, and each node holds
 * an optional author. Nested objects go through obj(), which opens and closes the braces around
 * what each adapter reads or writes. None of these adapters rewinds, so none is buffered. The hike
 * route's CommentsConnection adapter also calls the top adapter directly, on an object it has
 * rewound.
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

// THIS FILE IS GENERATED. DO NOT MODIFY!
object CommentConnectionImpl_ResponseAdapter {
  /**
   * Reads fields without opening an object itself. That lets a caller use it on an object that
   * also holds keys it does not list, such as the __typename the hike route's CommentsConnection
   * reads first.
   */
  object CommentConnection : Adapter<com.galrotra.supergraph.fragment.CommentConnection> {
    /**
     * Positions must match the when branches below: 0 is edges and 1 is pageInfo.
     */
    val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.CommentConnection {
      var _edges: List<com.galrotra.supergraph.fragment.CommentConnection.Edge>? = null
      var _pageInfo: com.galrotra.supergraph.fragment.CommentConnection.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the list nor its elements have a nullable() wrapper, so every edge must be a
          // real object.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. An absent key makes missingField throw once the object has been
      // read to its end.
      return com.galrotra.supergraph.fragment.CommentConnection(
        edges = _edges ?: missingField(reader, "edges"),
        pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
      )
    }

    /**
     * Writes edges and then pageInfo. obj() gives each nested value its own braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.CommentConnection) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<com.galrotra.supergraph.fragment.CommentConnection.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    /**
     * node is required here, unlike an edge in the hike route's nearby routes. A missing node
     * makes missingField throw, which fails the read of the whole page.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.CommentConnection.Edge {
      var _node: com.galrotra.supergraph.fragment.CommentConnection.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.CommentConnection.Edge(node = _node ?: missingField(reader, "node"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.CommentConnection.Edge) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<com.galrotra.supergraph.fragment.CommentConnection.Node> {
    val RESPONSE_NAMES: List<String> = listOf("id", "text", "createdAt", "author")

    /**
     * id and text are required. createdAt stays a plain string with no date parsing, and author
     * may be null or absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.CommentConnection.Node {
      var _id: String? = null
      var _text: String? = null
      var _createdAt: String? = null
      var _author: com.galrotra.supergraph.fragment.CommentConnection.Author? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _text = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() sits outside obj(), so a JSON null author gives null without any object
          // being read.
          3 -> _author = Author.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.CommentConnection.Node(
        id = _id ?: missingField(reader, "id"),
        text = _text ?: missingField(reader, "text"),
        createdAt = _createdAt,
        author = _author
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.CommentConnection.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("createdAt")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("author")
      Author.obj().nullable().toJson(writer, customScalarAdapters, value.author)
    }
  }

  object Author : Adapter<com.galrotra.supergraph.fragment.CommentConnection.Author> {
    val RESPONSE_NAMES: List<String> = listOf("username", "avatarUrl")

    /**
     * Both fields are optional, so an empty object {} gives an Author with a null username and a
     * null avatarUrl.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.CommentConnection.Author {
      var _username: String? = null
      var _avatarUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _username = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.CommentConnection.Author(username = _username, avatarUrl = _avatarUrl)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.CommentConnection.Author) {
      writer.name("username")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.username)
      writer.name("avatarUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
    }
  }

  object PageInfo : Adapter<com.galrotra.supergraph.fragment.CommentConnection.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    /**
     * The elvis below fires only when hasNextPage was never read, so false is kept as a real
     * value. For example, {"hasNextPage":false} gives hasNextPage false and endCursor null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.CommentConnection.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.CommentConnection.PageInfo(
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
        endCursor = _endCursor
      )
    }

    /**
     * endCursor is written even when it is null, so the output always carries both keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.CommentConnection.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
