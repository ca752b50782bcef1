/*
 * Converts the bike-route favorite-count query response between JSON and typed objects. Data nests
 * FavoriteConnection, which holds edges and pageInfo, then Edge, Node and Entity. Each fromJson
 * loops on selectName, keeps one local per listed field, and builds its object after the loop,
 * throwing through missingField for required fields. Node wraps Entity in obj(true) so the entity
 * is buffered. Entity relies on this to rewind and read the same object once for OnNode and again
 * for OnBikeRoute, and both of these fragments read only id. toJson mirrors fromJson's field
 * order.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.BikeRouteFavoriteCountQuery

// THIS FILE IS GENERATED. DO NOT MODIFY!
object BikeRouteFavoriteCountQuery_ResponseAdapter {

  /**
   * Reads one object as its type name plus up to two fragments, each filled only when the type
   * name matches that fragment's list of possible types.
   */
  object Entity : Adapter<BikeRouteFavoriteCountQuery.Entity> {
    /**
     * Only __typename is named at this level, because id is read by the fragment adapters after
     * each rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteFavoriteCountQuery.Entity {
      var __typename: String? = null

      // Each fragment stays null unless the type name passes that fragment's possibleTypes test
      // below.
      var onNode: BikeRouteFavoriteCountQuery.OnNode? = null

      var onBikeRoute: BikeRouteFavoriteCountQuery.OnBikeRoute? = null

      // Only __typename is selected here. Any other result from selectName ends the loop, so
      // fragment fields are left for the rewinds below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without a type name neither fragment can be chosen, so a missing __typename fails the
      // parse with IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      // A type name in this list fills onNode. For example, "Trail" fills onNode only, while a
      // name outside the list leaves both fragments null and the entity carries just __typename.
      if (possibleTypes("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above moved the reader past __typename; rewinding lets the fragment adapter
        // read the whole object from its start.
        reader.rewind()
        // OnNode requires id, so a matching type whose object lacks id throws through
        // missingField.
        onNode = BikeRouteFavoriteCountQuery_ResponseAdapter.OnNode.fromJson(reader, customScalarAdapters)
      }

      // "BikeRoute" is also in the list above, so a BikeRoute fills both onNode and onBikeRoute,
      // each read from its own rewind.
      if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onBikeRoute = BikeRouteFavoriteCountQuery_ResponseAdapter.OnBikeRoute.fromJson(reader, customScalarAdapters)
      }

      // __typename is a non-null String here because the check above smart-casts the local var.
      return BikeRouteFavoriteCountQuery.Entity(
          __typename = __typename,
          onNode = onNode,
          onBikeRoute = onBikeRoute
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BikeRouteFavoriteCountQuery.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null fragment writes nothing, so the output has the type name plus the fields of
      // whichever fragments matched.
      if (value.onNode != null) {
        BikeRouteFavoriteCountQuery_ResponseAdapter.OnNode.toJson(writer, customScalarAdapters, value.onNode)
      }
      if (value.onBikeRoute != null) {
        BikeRouteFavoriteCountQuery_ResponseAdapter.OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
      }
    }
  }

  /**
   * favoriteConnection may be absent or JSON null; both give a null connection rather than an
   * error.
   */
  object Data : Adapter<BikeRouteFavoriteCountQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteFavoriteCountQuery.Data {
      var _favoriteConnection: BikeRouteFavoriteCountQuery.FavoriteConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BikeRouteFavoriteCountQuery.Data(
        favoriteConnection = _favoriteConnection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteFavoriteCountQuery.Data,
    ) {
      // Always written, as null when the value is null, so a round trip turns a missing key into
      // an explicit null.
      writer.name("favoriteConnection")
      FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
    }
  }

  /**
   * edges is required, and its elements are not nullable; pageInfo is optional and may be null.
   */
  object FavoriteConnection : Adapter<BikeRouteFavoriteCountQuery.FavoriteConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteFavoriteCountQuery.FavoriteConnection {
      var _edges: List<BikeRouteFavoriteCountQuery.Edge>? = null
      var _pageInfo: BikeRouteFavoriteCountQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike edges in the all-favorite-ids query, neither this list nor its elements go
          // through nullable().
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing edges key throws through missingField, while a missing pageInfo simply gives
      // null.
      return BikeRouteFavoriteCountQuery.FavoriteConnection(
        edges = _edges ?: missingField(reader, "edges"),
        pageInfo = _pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteFavoriteCountQuery.FavoriteConnection,
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      // pageInfo is written even when null, so an absent key comes back out as "pageInfo": null.
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<BikeRouteFavoriteCountQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteFavoriteCountQuery.Edge {
      var _node: BikeRouteFavoriteCountQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // node may be null or absent; either way the edge is kept with a null node.
      return BikeRouteFavoriteCountQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteFavoriteCountQuery.Edge,
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<BikeRouteFavoriteCountQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteFavoriteCountQuery.Node {
      var _entity: BikeRouteFavoriteCountQuery.Entity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the entity object; without it the rewinds in Entity.fromJson would
          // have no buffered object to go back to.
          0 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // entity is required, so an absent or null key throws here instead of yielding a node
      // without an entity.
      return BikeRouteFavoriteCountQuery.Node(
        entity = _entity ?: missingField(reader, "entity")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteFavoriteCountQuery.Node,
    ) {
      writer.name("entity")
      Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Reads only id from the rewound entity, so __typename and any other keys set no value here.
   */
  object OnNode : Adapter<BikeRouteFavoriteCountQuery.OnNode> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteFavoriteCountQuery.OnNode {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BikeRouteFavoriteCountQuery.OnNode(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteFavoriteCountQuery.OnNode,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Same shape as OnNode. For a BikeRoute, both fragments read the same id from the same buffered
   * object, so onNode.id equals onBikeRoute.id.
   */
  object OnBikeRoute : Adapter<BikeRouteFavoriteCountQuery.OnBikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteFavoriteCountQuery.OnBikeRoute {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BikeRouteFavoriteCountQuery.OnBikeRoute(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteFavoriteCountQuery.OnBikeRoute,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * hasNextPage is a required Boolean: only a missing value triggers missingField, while false is
   * kept as a valid result.
   */
  object PageInfo : Adapter<BikeRouteFavoriteCountQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteFavoriteCountQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The Boolean? local lets an absent key be told apart from false; a JSON false arrives as
      // false, not null.
      return BikeRouteFavoriteCountQuery.PageInfo(
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BikeRouteFavoriteCountQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
