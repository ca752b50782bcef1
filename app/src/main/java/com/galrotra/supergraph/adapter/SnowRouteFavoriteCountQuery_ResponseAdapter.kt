/*
 * Converts the SnowRouteFavoriteCountQuery response between JSON and its model objects, with one
 * adapter object per nested selection. Reading descends Data → FavoriteConnection → Edge → Node →
 * Entity. Entity first reads __typename, then rewinds the same object so OnNode and OnSnowRoute
 * can each read their own fields from it. Node reads Entity through obj(true), which buffers the
 * object so those rewinds can work. Writing follows the same path, and Entity.toJson writes the
 * fields of every present fragment into the single entity object.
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
import com.galrotra.supergraph.SnowRouteFavoriteCountQuery

// THIS FILE IS GENERATED. DO NOT MODIFY!
object SnowRouteFavoriteCountQuery_ResponseAdapter {

  /**
   * Adapter for the polymorphic entity. The result always carries __typename. Each fragment field
   * is filled only when the typename meets that fragment's type condition, so callers test onNode
   * and onSnowRoute for null instead of comparing typenames.
   */
  object Entity : Adapter<SnowRouteFavoriteCountQuery.Entity> {
    /**
     * Only __typename is matched in the first pass. The id key is not in this list, so this pass
     * does not keep it; the fragment adapters read id on their own passes after the rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRouteFavoriteCountQuery.Entity {
      var __typename: String? = null

      var onNode: SnowRouteFavoriteCountQuery.OnNode? = null

      var onSnowRoute: SnowRouteFavoriteCountQuery.OnSnowRoute? = null

      // Reads fields until selectName returns a value other than a listed index, which ends the
      // loop through the else branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment choice below depends on the typename. An object without it therefore fails
      // here with an IllegalStateException instead of quietly producing an entity with no
      // fragments.
      check(__typename != null) {
        "__typename was not found"
      }

      // Type condition of the Node fragment. For example, __typename "Lake" matches here but not
      // the SnowRoute check below, so onNode is set and onSnowRoute stays null. A typename missing
      // from this list leaves both null.
      if (possibleTypes("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Goes back to the start of the current object so OnNode sees every field, including those
        // passed while searching for __typename. This works only because Node hands over a reader
        // buffered by obj(true).
        reader.rewind()
        onNode = SnowRouteFavoriteCountQuery_ResponseAdapter.OnNode.fromJson(reader, customScalarAdapters)
      }

      // For __typename "SnowRoute" both checks pass. The object is then read twice, and both
      // fragments hold the same id.
      if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onSnowRoute = SnowRouteFavoriteCountQuery_ResponseAdapter.OnSnowRoute.fromJson(reader, customScalarAdapters)
      }

      return SnowRouteFavoriteCountQuery.Entity(
          __typename = __typename,
          onNode = onNode,
          onSnowRoute = onSnowRoute
      )
    }

    /**
     * Writes into the object that the caller's obj(true) wrapper has already opened. The fragment
     * adapters are called directly, not through obj(), so their fields land in this object rather
     * than in nested ones.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowRouteFavoriteCountQuery.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onNode != null) {
        SnowRouteFavoriteCountQuery_ResponseAdapter.OnNode.toJson(writer, customScalarAdapters, value.onNode)
      }
      if (value.onSnowRoute != null) {
        SnowRouteFavoriteCountQuery_ResponseAdapter.OnSnowRoute.toJson(writer, customScalarAdapters, value.onSnowRoute)
      }
    }
  }

  /**
   * Root of the response. favoriteConnection is read through nullable() and never checked with
   * missingField, so a null or absent value yields a null field rather than an error.
   */
  object Data : Adapter<SnowRouteFavoriteCountQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRouteFavoriteCountQuery.Data {
      var _favoriteConnection: SnowRouteFavoriteCountQuery.FavoriteConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowRouteFavoriteCountQuery.Data(
        favoriteConnection = _favoriteConnection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowRouteFavoriteCountQuery.Data,
    ) {
      writer.name("favoriteConnection")
      FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
    }
  }

  /**
   * edges is required: missingField throws when no edges key was read, while pageInfo may stay
   * null. The edge elements are typed non-null here.
   */
  object FavoriteConnection : Adapter<SnowRouteFavoriteCountQuery.FavoriteConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRouteFavoriteCountQuery.FavoriteConnection {
      var _edges: List<SnowRouteFavoriteCountQuery.Edge>? = null
      var _pageInfo: SnowRouteFavoriteCountQuery.PageInfo? = null
      while (true) {
        // Index 0 is edges and 1 is pageInfo, matching their positions in RESPONSE_NAMES.
        // Reordering that list means renumbering these branches.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowRouteFavoriteCountQuery.FavoriteConnection(
        edges = _edges ?: missingField(reader, "edges"),
        pageInfo = _pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowRouteFavoriteCountQuery.FavoriteConnection,
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * Each edge carries only its node, which is read through nullable() and so may be null.
   */
  object Edge : Adapter<SnowRouteFavoriteCountQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRouteFavoriteCountQuery.Edge {
      var _node: SnowRouteFavoriteCountQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowRouteFavoriteCountQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowRouteFavoriteCountQuery.Edge,
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Wraps the required entity. A Node never exists without one, because missingField throws when
   * no entity key was read.
   */
  object Node : Adapter<SnowRouteFavoriteCountQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRouteFavoriteCountQuery.Node {
      var _entity: SnowRouteFavoriteCountQuery.Entity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the entity object. Without it, the rewind calls inside
          // Entity.fromJson would have no earlier position to go back to.
          0 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowRouteFavoriteCountQuery.Node(
        entity = _entity ?: missingField(reader, "entity")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowRouteFavoriteCountQuery.Node,
    ) {
      writer.name("entity")
      // Matches the reading side. Entity.toJson writes only fields and leaves the object braces to
      // this obj(true) wrapper.
      Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Filled for any typename in the Node list. id is required, and missingField throws if the
   * rewound object has no id.
   */
  object OnNode : Adapter<SnowRouteFavoriteCountQuery.OnNode> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRouteFavoriteCountQuery.OnNode {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowRouteFavoriteCountQuery.OnNode(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowRouteFavoriteCountQuery.OnNode,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Filled only for SnowRoute entities. Like OnNode, it reads the required id from the rewound
   * object.
   */
  object OnSnowRoute : Adapter<SnowRouteFavoriteCountQuery.OnSnowRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRouteFavoriteCountQuery.OnSnowRoute {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowRouteFavoriteCountQuery.OnSnowRoute(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowRouteFavoriteCountQuery.OnSnowRoute,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Only hasNextPage is selected. It is required whenever pageInfo itself is present, and
   * missingField throws without it.
   */
  object PageInfo : Adapter<SnowRouteFavoriteCountQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRouteFavoriteCountQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowRouteFavoriteCountQuery.PageInfo(
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowRouteFavoriteCountQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
