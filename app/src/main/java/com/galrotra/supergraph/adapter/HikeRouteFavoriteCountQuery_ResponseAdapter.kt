/*
 * Parses and writes the response of HikeRouteFavoriteCountQuery, a paged list of favorites whose
 * entities are told apart by type name. Data holds a nullable favoriteConnection,
 * FavoriteConnection holds a required edges list and an optional PageInfo, each Edge holds an
 * optional Node, and each Node holds a required Entity. Entity is the only polymorphic level. It
 * reads __typename, then rewinds and rereads the same object through OnNode and OnHikeRoute when
 * the type name matches their type lists, so Node wraps it with obj(true) to buffer it. toJson
 * retraces the same tree from Data down.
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
import com.galrotra.supergraph.HikeRouteFavoriteCountQuery

// THIS FILE IS GENERATED. DO NOT MODIFY!
object HikeRouteFavoriteCountQuery_ResponseAdapter {

  /**
   * Reads one object as its type name plus up to two fragments, each filled only when the type
   * name matches that fragment's list of possible types.
   */
  object Entity : Adapter<HikeRouteFavoriteCountQuery.Entity> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteFavoriteCountQuery.Entity {
      var __typename: String? = null

      // onNode and onHikeRoute stay null unless their type check below passes, and a null one is
      // passed to the Entity as is.
      var onNode: HikeRouteFavoriteCountQuery.OnNode? = null

      var onHikeRoute: HikeRouteFavoriteCountQuery.OnHikeRoute? = null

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

      // Example: __typename "Campground" passes this check but not the next, so only onNode is
      // set. "HikeRoute" passes both. A name in neither list leaves both fragments null, and the
      // Entity is still built with just its __typename.
      if (possibleTypes("ActivityType", "AggregateRating", "AvalancheCenter", "AvalancheForecast", "AvalancheObservation", "BikeRoute", "BikeRouteAmenity", "Campground", "Campsite", "Country", "FishingArea", "FishingAuthority", "FishingRegion", "FishType", "GameType", "GuidePublisher", "HikeRoute", "HikeRouteAmenity", "Lake", "LocalBusiness", "Logo", "NamedPlace", "NationalForest", "NationalPark", "NationalParkAlert", "OffroadRoute", "OffroadTrip", "OffroadTripNote", "OffroadTripSegment", "Peak", "Photo", "PlaceAmenity", "River", "RouteAmenity", "SnowGuide", "SnowmobileRoute", "SnowpackObservation", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark", "Trail", "Trailhead", "Video", "WaterAccessSite", "WaterAmenity", "Waterfall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above moved the reader past __typename; rewinding lets the fragment adapter
        // read the whole object from its start.
        reader.rewind()
        // OnNode reads only id, and missingField inside it fails the whole Entity if a matching
        // type arrives without an id.
        onNode = HikeRouteFavoriteCountQuery_ResponseAdapter.OnNode.fromJson(reader, customScalarAdapters)
      }

      // "HikeRoute" is also in the list above, so a HikeRoute fills both onNode and onHikeRoute,
      // each read from its own rewind.
      if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        // OnHikeRoute also reads just id from the same object, so for a HikeRoute both fragments
        // end up holding the same id string.
        onHikeRoute = HikeRouteFavoriteCountQuery_ResponseAdapter.OnHikeRoute.fromJson(reader, customScalarAdapters)
      }

      // __typename is known to be non-null here because of the check above, so it is passed
      // without missingField.
      return HikeRouteFavoriteCountQuery.Entity(
          __typename = __typename,
          onNode = onNode,
          onHikeRoute = onHikeRoute
      )
    }

    /**
     * The type name and the fragment fields share one flat object with no fragment keys. For a
     * HikeRoute with both fragments set, OnNode and OnHikeRoute each write an id key into that
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HikeRouteFavoriteCountQuery.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null fragment writes nothing, so the output has the type name plus the fields of
      // whichever fragments matched.
      if (value.onNode != null) {
        HikeRouteFavoriteCountQuery_ResponseAdapter.OnNode.toJson(writer, customScalarAdapters, value.onNode)
      }
      if (value.onHikeRoute != null) {
        HikeRouteFavoriteCountQuery_ResponseAdapter.OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
      }
    }
  }

  /**
   * favoriteConnection is nullable, so a missing key and a JSON null both give a Data with a null
   * connection rather than an error.
   */
  object Data : Adapter<HikeRouteFavoriteCountQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteFavoriteCountQuery.Data {
      var _favoriteConnection: HikeRouteFavoriteCountQuery.FavoriteConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HikeRouteFavoriteCountQuery.Data(
        favoriteConnection = _favoriteConnection
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRouteFavoriteCountQuery.Data,
    ) {
      writer.name("favoriteConnection")
      FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
    }
  }

  object FavoriteConnection : Adapter<HikeRouteFavoriteCountQuery.FavoriteConnection> {
    /**
     * edges maps to branch 0 and pageInfo to branch 1. Keys may arrive in either order, since each
     * match just assigns its own variable.
     */
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteFavoriteCountQuery.FavoriteConnection {
      var _edges: List<HikeRouteFavoriteCountQuery.Edge>? = null
      var _pageInfo: HikeRouteFavoriteCountQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges is a required list: obj().list() has no nullable() wrapper, unlike pageInfo on
          // the next line.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Missing edges fails via missingField, while missing pageInfo just yields null. For
      // example, {"pageInfo": {...}} alone fails, but {"edges": []} gives an empty edge list with
      // no page info.
      return HikeRouteFavoriteCountQuery.FavoriteConnection(
        edges = _edges ?: missingField(reader, "edges"),
        pageInfo = _pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRouteFavoriteCountQuery.FavoriteConnection,
    ) {
      // Both keys are always written, and a null pageInfo becomes JSON null rather than being left
      // out.
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().nullable().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<HikeRouteFavoriteCountQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteFavoriteCountQuery.Edge {
      var _node: HikeRouteFavoriteCountQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // node may be null for each edge, so the edges list can hold entries that carry no
          // entity.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HikeRouteFavoriteCountQuery.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRouteFavoriteCountQuery.Edge,
    ) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<HikeRouteFavoriteCountQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteFavoriteCountQuery.Node {
      var _entity: HikeRouteFavoriteCountQuery.Entity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the entity so Entity.fromJson can rewind it once for each matching
          // fragment. Without buffering, those rewinds would have no saved object to return to.
          0 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // entity has no nullable() wrapper and falls back to missingField, so a node without an
      // entity fails the parse.
      return HikeRouteFavoriteCountQuery.Node(
        entity = _entity ?: missingField(reader, "entity")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRouteFavoriteCountQuery.Node,
    ) {
      writer.name("entity")
      Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /**
   * Fragment adapter with no object wrapper of its own. Entity calls it on a rewound reader that
   * is already inside the entity object, so it reads that object's fields directly.
   */
  object OnNode : Adapter<HikeRouteFavoriteCountQuery.OnNode> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteFavoriteCountQuery.OnNode {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An entity that matched the Node type list must carry an id. Otherwise missingField fails
      // here, and the failure propagates up through Entity and Node.
      return HikeRouteFavoriteCountQuery.OnNode(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRouteFavoriteCountQuery.OnNode,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Same shape as OnNode, reading id from the same rewound object, but only reached when
   * __typename is exactly "HikeRoute".
   */
  object OnHikeRoute : Adapter<HikeRouteFavoriteCountQuery.OnHikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteFavoriteCountQuery.OnHikeRoute {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HikeRouteFavoriteCountQuery.OnHikeRoute(
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRouteFavoriteCountQuery.OnHikeRoute,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * hasNextPage is a required Boolean, so a PageInfo object without it fails, even though PageInfo
   * itself may be null in FavoriteConnection.
   */
  object PageInfo : Adapter<HikeRouteFavoriteCountQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HikeRouteFavoriteCountQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HikeRouteFavoriteCountQuery.PageInfo(
        hasNextPage = _hasNextPage ?: missingField(reader, "hasNextPage")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HikeRouteFavoriteCountQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}
