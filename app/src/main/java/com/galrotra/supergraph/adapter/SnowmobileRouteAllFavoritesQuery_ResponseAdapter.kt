/*
 * Converts the SnowmobileRouteAllFavoritesQuery response between JSON and model objects along Data
 * → FavoriteConnection → Edge → Node → Entity. Entity reads __typename, then rewinds its buffered
 * object so OnNode and OnSnowmobileRoute can each read it again. OnSnowmobileRoute rewinds once
 * more to pass the same object to the SnowmobileRouteFavoriteModel fragment adapter. All these
 * rewinds rely on the buffering supplied by Node's obj(true) wrapper. Unlike the count queries,
 * edges may hold null entries, each edge carries a cursor, and pageInfo carries both cursors and
 * both direction flags.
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
import com.galrotra.supergraph.SnowmobileRouteAllFavoritesQuery
import com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModelImpl_ResponseAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object SnowmobileRouteAllFavoritesQuery_ResponseAdapter {

  /**
   * Polymorphic entity. __typename is always kept, and each fragment field is non-null only when
   * the typename meets that fragment's type condition.
   */
  object Entity : Adapter<SnowmobileRouteAllFavoritesQuery.Entity> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteAllFavoritesQuery.Entity {
      var __typename: String? = null

      var onNode: SnowmobileRouteAllFavoritesQuery.OnNode? = null

      var onSnowmobileRoute: SnowmobileRouteAllFavoritesQuery.OnSnowmobileRoute? = null

      // The first pass keeps only __typename. Other keys are not in RESPONSE_NAMES and are left
      // for the fragment passes that follow the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fragment selection needs the typename, so an entity object without one fails here with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      // Node condition. A "Trail" entity matches only here, giving onNode and a null
      // onSnowmobileRoute. A typename outside the list gets neither fragment.
      if (possibleTypes("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Returns to the start of the buffered entity object so OnNode can search all of its
        // fields, not only those after __typename.
        reader.rewind()
        onNode = SnowmobileRouteAllFavoritesQuery_ResponseAdapter.OnNode.fromJson(reader, customScalarAdapters)
      }

      // "SnowmobileRoute" passes both checks, so that entity is read once for OnNode and again for
      // OnSnowmobileRoute.
      if (possibleTypes("SnowmobileRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onSnowmobileRoute = SnowmobileRouteAllFavoritesQuery_ResponseAdapter.OnSnowmobileRoute.fromJson(reader, customScalarAdapters)
      }

      return SnowmobileRouteAllFavoritesQuery.Entity(
          __typename = __typename,
          onNode = onNode,
          onSnowmobileRoute = onSnowmobileRoute
      )
    }

    /**
     * Called inside the object opened by Node's obj(true) wrapper. Each present fragment writes
     * its fields straight into that object, with no nesting.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowmobileRouteAllFavoritesQuery.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onNode != null) {
        SnowmobileRouteAllFavoritesQuery_ResponseAdapter.OnNode.toJson(writer, customScalarAdapters, value.onNode)
      }
      if (value.onSnowmobileRoute != null) {
        SnowmobileRouteAllFavoritesQuery_ResponseAdapter.OnSnowmobileRoute.toJson(writer, customScalarAdapters, value.onSnowmobileRoute)
      }
    }
  }

  /**
   * Root of the response. A null or absent favoriteConnection gives a null field, since it is read
   * through nullable() without missingField.
   */
  object Data : Adapter<SnowmobileRouteAllFavoritesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteAllFavoritesQuery.Data {
      var _favoriteConnection: SnowmobileRouteAllFavoritesQuery.FavoriteConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteAllFavoritesQuery.Data(
        favoriteConnection = _favoriteConnection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteAllFavoritesQuery.Data,
    ) {
      writer.name("favoriteConnection")
      FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
    }
  }

  /**
   * The list is required, and missingField throws when no edges key was read. pageInfo may be
   * null.
   */
  object FavoriteConnection : Adapter<SnowmobileRouteAllFavoritesQuery.FavoriteConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteAllFavoritesQuery.FavoriteConnection {
      var _edges: List<SnowmobileRouteAllFavoritesQuery.Edge?>? = null
      var _pageInfo: SnowmobileRouteAllFavoritesQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Placing nullable() before list() makes the elements nullable. For example, [null,
          // {...}] yields a two-element list whose first entry is null, while the list itself is
          // still required.
          0 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteAllFavoritesQuery.FavoriteConnection(
        edges = _edges ?: missingField(reader, "edges"),
        pageInfo = _pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteAllFavoritesQuery.FavoriteConnection,
    ) {
      writer.name("edges")
      // Must keep the same nullable-then-list order as the read side so null entries are written
      // back as JSON nulls.
      Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * One page entry. Both cursor and node are optional, and an absent key gives null just as an
   * explicit null does.
   */
  object Edge : Adapter<SnowmobileRouteAllFavoritesQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteAllFavoritesQuery.Edge {
      var _cursor: String? = null
      var _node: SnowmobileRouteAllFavoritesQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null here, unlike the StringAdapter used for ids.
          0 -> _cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteAllFavoritesQuery.Edge(
        cursor = _cursor,
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteAllFavoritesQuery.Edge,
    ) {
      writer.name("cursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Holds the required entity. missingField throws when no entity key was read.
   */
  object Node : Adapter<SnowmobileRouteAllFavoritesQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteAllFavoritesQuery.Node {
      var _entity: SnowmobileRouteAllFavoritesQuery.Entity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered read through obj(true), which both Entity.fromJson and
          // OnSnowmobileRoute.fromJson need in order to rewind.
          0 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteAllFavoritesQuery.Node(
        entity = _entity ?: missingField(reader, "entity")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteAllFavoritesQuery.Node,
    ) {
      writer.name("entity")
      Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Filled for every typename in the Node list and reads the required id.
   */
  object OnNode : Adapter<SnowmobileRouteAllFavoritesQuery.OnNode> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteAllFavoritesQuery.OnNode {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteAllFavoritesQuery.OnNode(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteAllFavoritesQuery.OnNode,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads __typename, then hands the whole rewound entity object to the shared favorite-model
   * fragment. The fragment sees every field of the entity, not just those after __typename.
   */
  object OnSnowmobileRoute : Adapter<SnowmobileRouteAllFavoritesQuery.OnSnowmobileRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteAllFavoritesQuery.OnSnowmobileRoute {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above has already moved the reader past fields of this object. The fragment
      // adapter needs to start again from the first field.
      reader.rewind()
      val snowmobileRouteFavoriteModel = SnowmobileRouteFavoriteModelImpl_ResponseAdapter.SnowmobileRouteFavoriteModel.fromJson(reader, customScalarAdapters)
      // The fragment is read before this check runs, so a missing __typename is reported only
      // after the fragment adapter has finished.
      return SnowmobileRouteAllFavoritesQuery.OnSnowmobileRoute(
        __typename = __typename ?: missingField(reader, "__typename"),
        snowmobileRouteFavoriteModel = snowmobileRouteFavoriteModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteAllFavoritesQuery.OnSnowmobileRoute,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same object right after __typename, mirroring how
      // fromJson read both from one object.
      SnowmobileRouteFavoriteModelImpl_ResponseAdapter.SnowmobileRouteFavoriteModel.toJson(writer, customScalarAdapters, value.snowmobileRouteFavoriteModel)
    }
  }

  /**
   * Both cursors are optional strings. Both flags are required, and missingField throws for
   * whichever flag was not read.
   */
  object PageInfo : Adapter<SnowmobileRouteAllFavoritesQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("endCursor", "hasNextPage", "hasPreviousPage", "startCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowmobileRouteAllFavoritesQuery.PageInfo {
      var _endCursor: String? = null
      var _hasNextPage: Boolean? = null
      var _hasPreviousPage: Boolean? = null
      var _startCursor: String? = null
      while (true) {
        // Branch numbers follow RESPONSE_NAMES: 0 endCursor, 1 hasNextPage, 2 hasPreviousPage, 3
        // startCursor.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SnowmobileRouteAllFavoritesQuery.PageInfo(
        endCursor = _endCursor,
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage"),
        hasPreviousPage = _hasPreviousPage ?: missingField(reader, "hasPreviousPage"),
        startCursor = _startCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SnowmobileRouteAllFavoritesQuery.PageInfo,
    ) {
      // Writes all four keys every time, null cursors included, in the same order as
      // RESPONSE_NAMES.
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
