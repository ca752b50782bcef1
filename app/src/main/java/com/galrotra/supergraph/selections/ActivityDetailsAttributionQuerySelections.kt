/*
 * Describes, as Apollo compiled selections, a query that takes a `filter` variable and reads
 * `routesConnection`. For each edge's route node it selects the id, the name and the publisher.
 * The lists nest bottom-up: each private val is passed to `.selections(...)` of the field one
 * level above it, ending at the public `__root`. Object properties initialize in source order, so
 * each list must stay declared above the list that uses it, or the parent would capture null.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryPublisherPreviewModelSelections
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Publisher
import com.galrotra.supergraph.type.Route
import com.galrotra.supergraph.type.RouteConnection
import com.galrotra.supergraph.type.RouteEdge

object ActivityDetailsAttributionQuerySelections {
  /**
   * Publisher selection: `__typename` is requested so the fragment can be matched. The fields of
   * BackcountryPublisherPreviewModelSelections.__root apply only when the typename is `Publisher`,
   * the sole possible type listed.
   */
  private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Publisher",
      possibleTypes = listOf("Publisher")
    ).selections(BackcountryPublisherPreviewModelSelections.__root).build()
  )

  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "publisher",
      type = Publisher.type
    ).selections(__publisher).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Route.type
    ).selections(__node).build()
  )

  /**
   * `RouteEdge.type.notNull().list()` models `[RouteEdge!]`: the list itself may be null, but no
   * element may be.
   */
  private val __routesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = RouteEdge.type.notNull().list()
    ).selections(__edges).build()
  )

  /**
   * The `filter` argument holds no literal value; CompiledVariable makes it resolve from the
   * operation's `filter` variable when the selections are used.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "routesConnection",
      type = RouteConnection.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(CompiledVariable("filter")).build())).selections(__routesConnection).build()
  )
}
