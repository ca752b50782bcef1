/*
 * Converts a paged trailheads response between JSON and TrailheadsLightweightQuery objects.
 * Parsing descends from Data to TrailheadsConnection, then to each Edge, its Node and the node's
 * Route list, with PageInfo read beside the edges. At each level, fromJson loops over the object's
 * fields and keeps those named in its RESPONSE_NAMES. It then builds the model, throwing through
 * missingField when a required key never appeared. Each toJson writes every field of its level in
 * RESPONSE_NAMES order, writing null for empty optional values, and hands nested objects to the
 * next level's adapter. No adapter keeps state between calls.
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
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.TrailheadsLightweightQuery
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter
import com.mapbox.geojson.Point

object TrailheadsLightweightQuery_ResponseAdapter {
  object Data : Adapter<TrailheadsLightweightQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("trailheadsConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsLightweightQuery.Data {
      var _trailheadsConnection: TrailheadsLightweightQuery.TrailheadsConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _trailheadsConnection = TrailheadsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No missingField here: whether trailheadsConnection is absent or JSON null, Data is built
      // with a null connection rather than failing.
      return TrailheadsLightweightQuery.Data(
        trailheadsConnection = _trailheadsConnection
      )
    }

    /**
     * A null trailheadsConnection is written as JSON null under its key, so the key is always
     * present in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsLightweightQuery.Data,
    ) {
      writer.name("trailheadsConnection")
      TrailheadsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.trailheadsConnection)
    }
  }

  /**
   * Reads one page of edges and its paging info; edges is required, while pageInfo may be null or
   * absent.
   */
  object TrailheadsConnection : Adapter<TrailheadsLightweightQuery.TrailheadsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsLightweightQuery.TrailheadsConnection {
      var _edges: List<TrailheadsLightweightQuery.Edge>? = null
      var _pageInfo: TrailheadsLightweightQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each edge object is read by Edge inside obj(), which handles the element's braces; the
          // list itself has no nullable() wrapper.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty edges array is valid and yields an empty list; only a missing edges key throws.
      return TrailheadsLightweightQuery.TrailheadsConnection(
        edges = _edges ?: missingField(reader, "edges"),
        pageInfo = _pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsLightweightQuery.TrailheadsConnection,
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * Both fields of an edge are optional, so an empty object {} parses to Edge(cursor = null, node
   * = null) without error.
   */
  object Edge : Adapter<TrailheadsLightweightQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsLightweightQuery.Edge {
      var _cursor: String? = null
      var _node: TrailheadsLightweightQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadsLightweightQuery.Edge(
        cursor = _cursor,
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsLightweightQuery.Edge,
    ) {
      writer.name("cursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Only id is required; for example {"id":"t1"} parses to a Node whose name, location and routes
   * are all null.
   */
  object Node : Adapter<TrailheadsLightweightQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "location", "routes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsLightweightQuery.Node {
      var _id: String? = null
      var _name: String? = null
      var _location: Point? = null
      var _routes: List<TrailheadsLightweightQuery.Route>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The location value is decoded into a Mapbox Point by pointAdapter, and nullable()
          // turns a JSON null into a null location.
          2 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Route elements use plain obj() without buffering, since Route reads every field
          // directly and never rewinds.
          3 -> _routes = Route.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadsLightweightQuery.Node(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        location = _location,
        routes = _routes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsLightweightQuery.Node,
    ) {
      // Every key is written even when its value is null, so the output of toJson always holds all
      // four Node keys.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("routes")
      Route.obj().list().nullable().toJson(writer, customScalarAdapters, value.routes)
    }
  }

  /**
   * Reads __typename, id and the optional promotionReasons; here __typename is stored as data only
   * and selects no subtype, unlike TrailheadsQuery.Route.
   */
  object Route : Adapter<TrailheadsLightweightQuery.Route> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "promotionReasons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsLightweightQuery.Route {
      var ___typename: String? = null
      var _id: String? = null
      var _promotionReasons: List<RoutePromotionReason>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each promotion reason is converted by RoutePromotionReason_ResponseAdapter; the whole
          // list may be null, but individual entries are not wrapped in nullable().
          2 -> _promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both __typename and id must have appeared in the object; missingField throws for the first
      // absent one, checked in this argument order.
      return TrailheadsLightweightQuery.Route(
        __typename = ___typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        promotionReasons = _promotionReasons
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsLightweightQuery.Route,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
    }
  }

  /**
   * Holds the paging state: endCursor may be null, while hasNextPage is required and read with
   * BooleanAdapter.
   */
  object PageInfo : Adapter<TrailheadsLightweightQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TrailheadsLightweightQuery.PageInfo {
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TrailheadsLightweightQuery.PageInfo(
        endCursor = _endCursor,
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
      )
    }

    /**
     * Writes endCursor before hasNextPage; a null endCursor is written as JSON null rather than
     * left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: TrailheadsLightweightQuery.PageInfo,
    ) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
