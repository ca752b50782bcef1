/*
 * Converts the response of OffroadRouteAllFavoritesQuery between JSON and model objects. Parsing
 * runs Data → FavoriteConnection → a list of Edge → Node → Entity. Entity reads __typename first,
 * then rewinds its buffered object once for each inline fragment that matches the type: OnNode
 * takes the id, and OnOffroadRoute delegates the whole object to the OffroadRouteFavoriteModel
 * fragment adapter. FavoriteConnection also carries PageInfo, which holds the paging flags and
 * cursors. Only objects that are rewound, Node's entity and its fragments, are read through
 * obj(true); the others stream through plain obj(). Writing follows the same path in reverse and
 * puts each fragment's fields into its parent object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.OffroadRouteAllFavoritesQuery
import com.galrotra.supergraph.fragment.OffroadRouteFavoriteModelImpl_ResponseAdapter

object OffroadRouteAllFavoritesQuery_ResponseAdapter {

  /**
   * Resolves the inline fragments of a polymorphic favorite target by its __typename, so any
   * combination of onNode and onOffroadRoute may be set or left null.
   */
  object Entity : Adapter<OffroadRouteAllFavoritesQuery.Entity> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRouteAllFavoritesQuery.Entity {
      var __typename: String? = null

      // These stay null unless the matching type condition below holds.
      var onNode: OffroadRouteAllFavoritesQuery.OnNode? = null

      var onOffroadRoute: OffroadRouteAllFavoritesQuery.OnOffroadRoute? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the other adapters, a missing __typename raises IllegalStateException through
      // check() here, because the type tests below depend on it.
      check(__typename != null) {
        "__typename was not found"
      }

      // evaluate is true when __typename is one of the listed names. For "Trail", only onNode is
      // filled. For "OffroadRoute", this test and the next one both pass, so the object is read
      // twice more. For a name on neither list, both fragments stay null.
      if (possibleTypes("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "OffroadRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each fragment adapter has to start from the first key of the buffered object, which is
        // why the reader rewinds before every fragment read.
        reader.rewind()
        onNode = OffroadRouteAllFavoritesQuery_ResponseAdapter.OnNode.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("OffroadRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onOffroadRoute = OffroadRouteAllFavoritesQuery_ResponseAdapter.OnOffroadRoute.fromJson(reader, customScalarAdapters)
      }

      // The check above has already ensured __typename is non-null, so no missingField fallback is
      // needed.
      return OffroadRouteAllFavoritesQuery.Entity(
          __typename = __typename,
          onNode = onNode,
          onOffroadRoute = onOffroadRoute
      )
    }

    /**
     * Writes __typename, then the fields of each non-null fragment into the same object. For an
     * OffroadRoute holding both fragments, the id and the favorite-model fields appear side by
     * side.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffroadRouteAllFavoritesQuery.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onNode != null) {
        OffroadRouteAllFavoritesQuery_ResponseAdapter.OnNode.toJson(writer, customScalarAdapters, value.onNode)
      }
      if (value.onOffroadRoute != null) {
        OffroadRouteAllFavoritesQuery_ResponseAdapter.OnOffroadRoute.toJson(writer, customScalarAdapters, value.onOffroadRoute)
      }
    }
  }

  /**
   * Reads the query's root, where favoriteConnection may be absent or null and stays null in
   * either case.
   */
  object Data : Adapter<OffroadRouteAllFavoritesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRouteAllFavoritesQuery.Data {
      var _favoriteConnection: OffroadRouteAllFavoritesQuery.FavoriteConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() streams the connection without buffering, since nothing at this level
          // rewinds.
          0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OffroadRouteAllFavoritesQuery.Data(
        favoriteConnection = _favoriteConnection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OffroadRouteAllFavoritesQuery.Data,
    ) {
      writer.name("favoriteConnection")
      FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
    }
  }

  /**
   * Holds one page of favorites: a required list of edges, each of which may be null, plus
   * optional paging info.
   */
  object FavoriteConnection : Adapter<OffroadRouteAllFavoritesQuery.FavoriteConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRouteAllFavoritesQuery.FavoriteConnection {
      var _edges: List<OffroadRouteAllFavoritesQuery.Edge?>? = null
      var _pageInfo: OffroadRouteAllFavoritesQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the JSON array, and nullable() on the element adapter allows null entries
          // inside it.
          0 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // edges must be present or missingField throws; pageInfo may be missing and becomes null.
      return OffroadRouteAllFavoritesQuery.FavoriteConnection(
        edges = _edges ?: missingField(reader, "edges"),
        pageInfo = _pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OffroadRouteAllFavoritesQuery.FavoriteConnection,
    ) {
      writer.name("edges")
      Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * Pairs an optional cursor string with an optional node; neither key is required.
   */
  object Edge : Adapter<OffroadRouteAllFavoritesQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRouteAllFavoritesQuery.Edge {
      var _cursor: String? = null
      var _node: OffroadRouteAllFavoritesQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OffroadRouteAllFavoritesQuery.Edge(
        cursor = _cursor,
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OffroadRouteAllFavoritesQuery.Edge,
    ) {
      writer.name("cursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Wraps the favorite target; a node without entity fails through missingField.
   */
  object Node : Adapter<OffroadRouteAllFavoritesQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRouteAllFavoritesQuery.Node {
      var _entity: OffroadRouteAllFavoritesQuery.Entity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the entity so the Entity adapter can rewind for its type-conditioned
          // fragments.
          0 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OffroadRouteAllFavoritesQuery.Node(
        entity = _entity ?: missingField(reader, "entity")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OffroadRouteAllFavoritesQuery.Node,
    ) {
      writer.name("entity")
      Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Reads the id shared by every type in the Node type list; id is required.
   */
  object OnNode : Adapter<OffroadRouteAllFavoritesQuery.OnNode> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRouteAllFavoritesQuery.OnNode {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OffroadRouteAllFavoritesQuery.OnNode(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OffroadRouteAllFavoritesQuery.OnNode,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Handles the OffroadRoute branch by reading __typename and then reparsing the same object as an
   * OffroadRouteFavoriteModel.
   */
  object OnOffroadRoute : Adapter<OffroadRouteAllFavoritesQuery.OnOffroadRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRouteAllFavoritesQuery.OnOffroadRoute {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding here works because Entity was read through obj(true), so the enclosing object is
      // still buffered.
      reader.rewind()
      val offroadRouteFavoriteModel = OffroadRouteFavoriteModelImpl_ResponseAdapter.OffroadRouteFavoriteModel.fromJson(reader, customScalarAdapters)
      return OffroadRouteAllFavoritesQuery.OnOffroadRoute(
        __typename = __typename ?: missingField(reader, "__typename"),
        offroadRouteFavoriteModel = offroadRouteFavoriteModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OffroadRouteAllFavoritesQuery.OnOffroadRoute,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      OffroadRouteFavoriteModelImpl_ResponseAdapter.OffroadRouteFavoriteModel.toJson(writer, customScalarAdapters, value.offroadRouteFavoriteModel)
    }
  }

  /**
   * Paging flags are required booleans, and the two cursors are nullable strings.
   */
  object PageInfo : Adapter<OffroadRouteAllFavoritesQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage", "hasPreviousPage", "startCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffroadRouteAllFavoritesQuery.PageInfo {
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null
      var _hasPreviousPage: Boolean? = null
      var _startCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Absent hasNextPage or hasPreviousPage fails the parse, while missing cursors simply become
      // null.
      return OffroadRouteAllFavoritesQuery.PageInfo(
        endCursor = _endCursor,
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
        hasPreviousPage = _hasPreviousPage ?: missingField(reader, "hasPreviousPage"),
        startCursor = _startCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OffroadRouteAllFavoritesQuery.PageInfo,
    ) {
      // All four keys are always written, so null cursors come out as explicit JSON nulls.
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
    }
  }
}
