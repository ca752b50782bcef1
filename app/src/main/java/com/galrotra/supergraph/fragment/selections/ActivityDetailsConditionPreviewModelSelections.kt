/*
 * Describes the fields requested from a trail report connection: a nullable list of non-null
 * edges, each holding a node with observedOn and trailStatus as nullable strings.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.BackcountryTrailReport
import com.galrotra.supergraph.type.BackcountryTrailReportEdge
import com.galrotra.supergraph.type.GraphQLString

object ActivityDetailsConditionPreviewModelSelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "observedOn",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "trailStatus",
      type = GraphQLString.type
    ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = BackcountryTrailReport.type
    ).selections(__node).build()
  )

  /**
   * The private lists sit above __root, and __node above __edges, because object properties
   * initialize in source order. Moved below, they would still be null when passed to selections().
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = BackcountryTrailReportEdge.type.notNull().list()
    ).selections(__edges).build()
  )
}
