/*
 * Describes, as a tree of Apollo compiled selections, what the trail camera query reads. It reads
 * the current user, one page of that user's trail camera connection, each camera through the
 * shared trail camera fragment, and the page's paging info. The tree is built bottom-up: each
 * private list is a child selection set that the property below it wraps, ending in __root. Object
 * properties initialize top to bottom, so a child list must stay declared above the list that uses
 * it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.TrailCameraModelSelections
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo
import com.galrotra.supergraph.type.Trailcam
import com.galrotra.supergraph.type.TrailcamConnection
import com.galrotra.supergraph.type.TrailcamEdge
import com.galrotra.supergraph.type.User

public object GetTrailCamerasQuerySelections {
  /**
   * __typename is read next to the inline fragment so the reader can test the object's concrete
   * type against possibleTypes before applying the fragment's fields.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Trailcam",
      possibleTypes = listOf("Trailcam")
    ).selections(TrailCameraModelSelections.__root).build()
  )

  private val __edge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = Trailcam.type
    ).selections(__node).build()
  )

  /**
   * hasNextPage is non-null and endCursor is nullable, so a page with no end cursor still decodes.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  private val __trailcamsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = TrailcamEdge.type.list()
    ).selections(__edge).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type
    ).selections(__pageInfo).build()
  )

  /**
   * limit and after are bound to operation variables, not literals. Apollo puts the resolved
   * argument values into the normalized cache field key, so each limit and after pair is cached as
   * a separate field.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailcamsConnection",
      type = TrailcamConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(User.__trailcamsConnection_limit).value(CompiledVariable("limit")).build(),
      CompiledArgument.Builder(User.__trailcamsConnection_after).value(CompiledVariable("after")).build()
    )).selections(__trailcamsConnection).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = User.type
    ).selections(__me).build()
  )
}
