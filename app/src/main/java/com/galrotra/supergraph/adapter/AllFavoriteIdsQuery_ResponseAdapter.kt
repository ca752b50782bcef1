/*
 * Converts the all-favorite-ids query response between JSON and typed objects, along Data,
 * FavoriteConnection, Edge, Node and Entity. Every level above Entity reads its fields with a
 * selectName loop and then tolerates nulls or fails through missingField. Entity reads __typename
 * and id, then tests the type name against five route types. For each type that matches, it
 * rewinds the buffered object and reads name again. Node must wrap Entity in obj(true) for those
 * rewinds to work. On output, Entity writes one shared name field when any route fragment is set.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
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
import com.galrotra.supergraph.AllFavoriteIdsQuery

object AllFavoriteIdsQuery_ResponseAdapter {
  /**
   * favoriteConnection is nullable, so an absent key and a JSON null both give a null connection
   * and never throw.
   */
  object Data : Adapter<AllFavoriteIdsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("favoriteConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllFavoriteIdsQuery.Data {
      var _favoriteConnection: AllFavoriteIdsQuery.FavoriteConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _favoriteConnection = FavoriteConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AllFavoriteIdsQuery.Data(favoriteConnection = _favoriteConnection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllFavoriteIdsQuery.Data) {
      writer.name("favoriteConnection")
      FavoriteConnection.obj().nullable().toJson(writer, customScalarAdapters, value.favoriteConnection)
    }
  }

  object FavoriteConnection : Adapter<AllFavoriteIdsQuery.FavoriteConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllFavoriteIdsQuery.FavoriteConnection {
      var _edges: List<AllFavoriteIdsQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each element may be null: [null, {...}] gives a two-item list whose
          // first item is null. A missing edges key still fails through missingField.
          0 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AllFavoriteIdsQuery.FavoriteConnection(edges = _edges ?: missingField(reader, "edges"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllFavoriteIdsQuery.FavoriteConnection) {
      writer.name("edges")
      Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<AllFavoriteIdsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllFavoriteIdsQuery.Edge {
      var _node: AllFavoriteIdsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An edge without node is kept with a null node, not dropped from the list.
      return AllFavoriteIdsQuery.Edge(node = _node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllFavoriteIdsQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<AllFavoriteIdsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("entity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllFavoriteIdsQuery.Node {
      var _entity: AllFavoriteIdsQuery.Entity? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the entity so that Entity.routeName can rewind over it.
          0 -> _entity = Entity.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AllFavoriteIdsQuery.Node(entity = _entity ?: missingField(reader, "entity"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllFavoriteIdsQuery.Node) {
      writer.name("entity")
      Entity.obj(true).toJson(writer, customScalarAdapters, value.entity)
    }
  }

  /** The entity's type name and id, then its route's name under the inline fragment its type matches. */
  object Entity : Adapter<AllFavoriteIdsQuery.Entity> {
    /**
     * name is absent here on purpose: the first pass needs only the type name and id, and
     * routeName finds name later.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    /** The route's name, read again from the entity's start under its inline fragment. */
    private fun routeName(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String? {
      // Going back to the object's start lets the loop find name wherever it sits, even before
      // __typename.
      reader.rewind()
      var _name: String? = null
      while (true) {
        // Only name is listed, so index 0 is name; if name is absent the result stays null.
        when (reader.selectName(listOf("name"))) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return _name
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllFavoriteIdsQuery.Entity {
      var ___typename: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type name decides which route fragment to build, so its absence throws
      // IllegalStateException rather than going through missingField.
      check(___typename != null) { "__typename was not found" }
      // Copied into a val so that the local function on() can capture it as a non-null String; a
      // captured var could not be smart-cast.
      val typename: String = ___typename
      // Tests one type name at a time, true only when typename equals that name and the skip and
      // defer settings allow it.
      fun on(type: String) =
        possibleTypes(type).evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)
      // Each matching route type triggers its own rewind and read. Because the type name is a
      // single string and the five names differ, at most one can match. For example, "SnowRoute"
      // gives onSnowRoute with its name and four nulls.
      return AllFavoriteIdsQuery.Entity(
        __typename = typename,
        id = _id ?: missingField(reader, "id"),
        onHikeRoute = if (on("HikeRoute")) AllFavoriteIdsQuery.OnHikeRoute(routeName(reader, customScalarAdapters)) else null,
        onBikeRoute = if (on("BikeRoute")) AllFavoriteIdsQuery.OnBikeRoute(routeName(reader, customScalarAdapters)) else null,
        onSnowRoute = if (on("SnowRoute")) AllFavoriteIdsQuery.OnSnowRoute(routeName(reader, customScalarAdapters)) else null,
        onOffroadRoute = if (on("OffroadRoute")) AllFavoriteIdsQuery.OnOffroadRoute(routeName(reader, customScalarAdapters)) else null,
        onSnowmobileRoute = if (on("SnowmobileRoute")) AllFavoriteIdsQuery.OnSnowmobileRoute(routeName(reader, customScalarAdapters)) else null,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllFavoriteIdsQuery.Entity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // Takes the first non-null name in this fixed order. A value built by hand with several
      // fragments set writes only the first name found.
      val name = value.onHikeRoute?.name ?: value.onBikeRoute?.name ?: value.onSnowRoute?.name ?: value.onOffroadRoute?.name ?: value.onSnowmobileRoute?.name
      // name is written, even as null, whenever any fragment exists. With none set, the field is
      // left out, matching an entity whose type matched no route on read.
      if (listOf(value.onHikeRoute, value.onBikeRoute, value.onSnowRoute, value.onOffroadRoute, value.onSnowmobileRoute).any { it != null }) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, name)
      }
    }
  }
}
