/*
 * Converts the SnowmobileRouteFavoriteCountQuery response between JSON and model objects along
 * Data → FavoriteConnection → Edge → Node → Entity. Entity reads __typename first, then rewinds
 * its object so OnNode and OnSnowmobileRoute can each read id from it. That rewind relies on Node
 * reading the entity through the buffered obj(true) adapter. Serialization follows the same chain,
 * and the fields of each present fragment are written into the one entity object.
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
import com.galrotra.supergraph.SnowmobileRouteFavoriteCountQuery

// THIS FILE IS GENERATED. DO NOT MODIFY!
object SnowmobileRouteFavoriteCountQuery_ResponseAdapter {

  /**
   * Entity whose fragment fields depend on its typename. Callers test onNode and onSnowmobileRoute
   * for null to learn which conditions matched.
   */
  object Entity : Adapter<SnowmobileRouteFavoriteCountQuery.Entity> {
    /**
     * Only __typename is matched here. id belongs to the fragment passes that run after the
     * rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteFavoriteCountQuery.Entity {
      var __typename: String? = null

      var onNode: SnowmobileRouteFavoriteCountQuery.OnNode? = null

      var onSnowmobileRoute: SnowmobileRouteFavoriteCountQuery.OnSnowmobileRoute? = null

      // Loops until selectName returns a value that is not an index into RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without a typename no fragment can be chosen, so the read stops with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      // Node condition. "SnowRoute" matches here only, giving onNode with a null
      // onSnowmobileRoute. An unlisted typename leaves both fragments null.
      if (possibleTypes("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass may have passed id already. Rewinding the buffered object lets OnNode
        // search it from the start.
        reader.rewind()
        onNode = SnowmobileRouteFavoriteCountQuery_ResponseAdapter.OnNode.fromJson(reader, customScalarAdapters)
      }

      // A "SnowmobileRoute" entity satisfies both conditions and is read twice, so both fragments
      // hold the same id.
      if (possibleTypes("SnowmobileRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onSnowmobileRoute = SnowmobileRouteFavoriteCountQuery_ResponseAdapter.OnSnowmobileRoute.fromJson(reader, customScalarAdapters)
      }

      return SnowmobileRouteFavoriteCountQuery.Entity(
          __typename = __typename,
          onNode = onNode,
          onSnowmobileRoute = onSnowmobileRoute
      )
    }

    /**
     * The surrounding braces come from Node's obj(true) wrapper. Fragment adapters are called
     * without obj(), so their fields are written flat into this object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowmobileRouteFavoriteCountQuery.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onNode != null) {
        SnowmobileRouteFavoriteCountQuery_ResponseAdapter.OnNode.toJson(writer, customScalarAdapters, value.onNode)
      }
      if (value.onSnowmobileRoute != null) {
        SnowmobileRouteFavoriteCountQuery_ResponseAdapter.OnSnowmobileRoute.toJson(writer, customScalarAdapters, value.onSnowmobileRoute)
      }
    }
  }

  /**
   * Root adapter. A null or absent favoriteConnection becomes a null field rather than an error.
   */
  object Data : Adapter<SnowmobileRouteFavoriteCountQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteFavoriteCountQuery.Data {
      var _favoriteConnection: SnowmobileRouteFavoriteCountQuery.FavoriteConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteFavoriteCountQuery.Data(
        favoriteConnection = _favoriteConnection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteFavoriteCountQuery.Data,
    ) {
      writer.name("favoriteConnection")
      FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
    }
  }

  /**
   * Requires edges, and missingField throws when no edges key was read. pageInfo may be null, and
   * edge elements are typed non-null.
   */
  object FavoriteConnection : Adapter<SnowmobileRouteFavoriteCountQuery.FavoriteConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteFavoriteCountQuery.FavoriteConnection {
      var _edges: List<SnowmobileRouteFavoriteCountQuery.Edge>? = null
      var _pageInfo: SnowmobileRouteFavoriteCountQuery.PageInfo? = null
      while (true) {
        // Branch 0 is edges and 1 is pageInfo. These indexes follow RESPONSE_NAMES and must change
        // with it.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteFavoriteCountQuery.FavoriteConnection(
        edges = _edges ?: missingField(reader, "edges"),
        pageInfo = _pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteFavoriteCountQuery.FavoriteConnection,
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * An edge holds only its node, which may be null.
   */
  object Edge : Adapter<SnowmobileRouteFavoriteCountQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteFavoriteCountQuery.Edge {
      var _node: SnowmobileRouteFavoriteCountQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteFavoriteCountQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteFavoriteCountQuery.Edge,
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Wraps a required entity. missingField throws when the entity key was never read.
   */
  object Node : Adapter<SnowmobileRouteFavoriteCountQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteFavoriteCountQuery.Node {
      var _entity: SnowmobileRouteFavoriteCountQuery.Entity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the entity so the rewinds inside Entity.fromJson can return to its
          // first field.
          0 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteFavoriteCountQuery.Node(
        entity = _entity ?: missingField(reader, "entity")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteFavoriteCountQuery.Node,
    ) {
      writer.name("entity")
      // The write side matches: obj(true) opens and closes the object, and Entity.toJson fills in
      // only the fields.
      Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Filled for any typename in the Node list. It reads the required id from the rewound object.
   */
  object OnNode : Adapter<SnowmobileRouteFavoriteCountQuery.OnNode> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteFavoriteCountQuery.OnNode {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteFavoriteCountQuery.OnNode(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteFavoriteCountQuery.OnNode,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Filled only for SnowmobileRoute entities. missingField throws if the rewound object has no id.
   */
  object OnSnowmobileRoute : Adapter<SnowmobileRouteFavoriteCountQuery.OnSnowmobileRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteFavoriteCountQuery.OnSnowmobileRoute {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteFavoriteCountQuery.OnSnowmobileRoute(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteFavoriteCountQuery.OnSnowmobileRoute,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Only hasNextPage is selected, and it must be present whenever pageInfo is.
   */
  object PageInfo : Adapter<SnowmobileRouteFavoriteCountQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteFavoriteCountQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteFavoriteCountQuery.PageInfo(
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteFavoriteCountQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
