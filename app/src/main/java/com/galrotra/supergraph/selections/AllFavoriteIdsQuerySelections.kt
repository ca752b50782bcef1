/*
 * Describes a query that reads favorites through `favoriteConnection`, limited by `$limit`. For
 * each favorite it selects the entity's `__typename` and `id`, plus `name` when the entity is one
 * of five route types. The private lists nest upward to `__root`, and the `onRoute` helper
 * produces the five inline route fragments instead of writing each one out.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Favoritable
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteConnection
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query

/** The selections of `allFavoriteIds`, written by hand in Apollo 4's generated style from its document. */
public object AllFavoriteIdsQuerySelections {
  private val __onRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "name", type = GraphQLString.type).build()
  )

  /**
   * Builds one inline fragment whose typeCondition and only possible type are both `type`, so it
   * matches that exact `__typename` alone. For example, `onRoute("HikeRoute")` applies `name` only
   * to HikeRoute entities.
   */
  private fun onRoute(type: String): CompiledFragment =
    CompiledFragment.Builder(typeCondition = type, possibleTypes = listOf(type)).selections(__onRoute).build()

  /**
   * `__typename` and `id` are non-null and requested for every entity. An entity outside the five
   * route types listed here yields just those two fields.
   */
  private val __entity: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    onRoute("HikeRoute"),
    onRoute("BikeRoute"),
    onRoute("SnowRoute"),
    onRoute("OffroadRoute"),
    onRoute("SnowmobileRoute"),
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "entity", type = Favoritable.type.notNull()).selections(__entity).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "node", type = Favorite.type).selections(__node).build()
  )

  /**
   * `FavoriteEdge.type.list().notNull()` is `[FavoriteEdge]!`: the list must be present but may
   * hold null edges, the reverse of the route edge lists.
   */
  private val __favoriteConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "edges", type = FavoriteEdge.type.list().notNull()).selections(__edges).build()
  )

  /**
   * The `first` argument definition comes from Query rather than being built inline, and it is fed
   * from the `$limit` variable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "favoriteConnection", type = FavoriteConnection.type)
      .arguments(listOf(CompiledArgument.Builder(Query.__favoriteConnection_first).value(CompiledVariable("limit")).build()))
      .selections(__favoriteConnection)
      .build()
  )
}
