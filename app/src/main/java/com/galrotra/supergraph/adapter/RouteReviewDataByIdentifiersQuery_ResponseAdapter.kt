/*
 * Converts the RouteReviewDataByIdentifiersQuery response between JSON and its models, with one
 * adapter per level: Data, an optional RoutesConnection, its optional list of optional Edges, each
 * with an optional Node, and the node's CommunityQualityRating. No fragment is involved, so no
 * reader here is buffered or rewound. Each fromJson gathers known fields in any order and then
 * builds its model. Node holds the review data: a required __typename and id, plus a nullable
 * community rating object, a nullable expert rating number and a nullable list of promotion
 * reasons. Each toJson writes every field back, nulls included, in the order of its
 * RESPONSE_NAMES.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.RouteReviewDataByIdentifiersQuery
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object RouteReviewDataByIdentifiersQuery_ResponseAdapter {
  object Data : Adapter<RouteReviewDataByIdentifiersQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("routesConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteReviewDataByIdentifiersQuery.Data {
      var _routesConnection: RouteReviewDataByIdentifiersQuery.RoutesConnection? = null
      // selectName returns the index of the next known field, or -1 at the end of the object,
      // which breaks the loop. Unknown fields are skipped, and a repeated key keeps its last
      // value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _routesConnection = RoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing routesConnection key and an explicit null both give a null routesConnection.
      return RouteReviewDataByIdentifiersQuery.Data(routesConnection = _routesConnection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteReviewDataByIdentifiersQuery.Data) {
      writer.name("routesConnection")
      RoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.routesConnection)
    }
  }

  object RoutesConnection : Adapter<RouteReviewDataByIdentifiersQuery.RoutesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteReviewDataByIdentifiersQuery.RoutesConnection {
      var _edges: List<RouteReviewDataByIdentifiersQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and its entries may be null. A missing or null edges key builds a
          // connection with edges = null, and [null, {...}] keeps the null entry in its position.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RouteReviewDataByIdentifiersQuery.RoutesConnection(edges = _edges)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteReviewDataByIdentifiersQuery.RoutesConnection) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<RouteReviewDataByIdentifiersQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteReviewDataByIdentifiersQuery.Edge {
      var _node: RouteReviewDataByIdentifiersQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering is enough here, because Node.fromJson never rewinds.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RouteReviewDataByIdentifiersQuery.Edge(node = _node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteReviewDataByIdentifiersQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<RouteReviewDataByIdentifiersQuery.Node> {
    /**
     * Each name's position in this list is the branch number selectName returns below, so this
     * order and the when branches must be changed together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "communityQualityRating", "localExpertQualityRating", "promotionReasons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteReviewDataByIdentifiersQuery.Node {
      var ___typename: String? = null
      var _id: String? = null
      var _communityQualityRating: RouteReviewDataByIdentifiersQuery.CommunityQualityRating? = null
      var _localExpertQualityRating: Double? = null
      var _promotionReasons: List<RoutePromotionReason>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The rating object is nullable. When it is present, it is read field by field through
          // the CommunityQualityRating adapter below.
          2 -> _communityQualityRating = CommunityQualityRating.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _localExpertQualityRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Each reason is read through RoutePromotionReason_ResponseAdapter. The list as a whole
          // may be null, but its entries may not.
          4 -> _promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename and id are required, and missingField throws if either key never appeared.
      // The three rating fields simply stay null when absent.
      return RouteReviewDataByIdentifiersQuery.Node(
        __typename = ___typename ?: missingField(reader, "__typename"),
        id = _id ?: missingField(reader, "id"),
        communityQualityRating = _communityQualityRating,
        localExpertQualityRating = _localExpertQualityRating,
        promotionReasons = _promotionReasons
      )
    }

    /**
     * Every key is written, even when its value is null, so the JSON shape stays the same whatever
     * the data.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteReviewDataByIdentifiersQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("communityQualityRating")
      CommunityQualityRating.obj().nullable().toJson(writer, customScalarAdapters, value.communityQualityRating)
      writer.name("localExpertQualityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertQualityRating)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
    }
  }

  object CommunityQualityRating : Adapter<RouteReviewDataByIdentifiersQuery.CommunityQualityRating> {
    /**
     * Both members are nullable scalars. For example, {"ratingValue": 4.5} gives ratingValue 4.5
     * and ratingCount null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("ratingValue", "ratingCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteReviewDataByIdentifiersQuery.CommunityQualityRating {
      var _ratingValue: Double? = null
      var _ratingCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ratingValue = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RouteReviewDataByIdentifiersQuery.CommunityQualityRating(ratingValue = _ratingValue, ratingCount = _ratingCount)
    }

    /**
     * Nulls are written as JSON null instead of being omitted, so a round trip keeps both keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteReviewDataByIdentifiersQuery.CommunityQualityRating) {
      writer.name("ratingValue")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingValue)
      writer.name("ratingCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)
    }
  }
}
