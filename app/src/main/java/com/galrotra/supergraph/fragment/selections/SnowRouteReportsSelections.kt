/*
 * Describes a paginated set of trail reports reached from an object. __root selects
 * reportsConnection with an after cursor, which leads through edges and pageInfo down to each
 * node. A node's fields are not listed here; they come from
 * BackcountryTrailReportModelSelections.__root through a type-conditioned fragment. The private
 * lists are built leaf first (__node, __edges, __pageInfo, __reportsConnection) because each one
 * is read while the next is being initialized.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.BackcountryTrailReport
import com.galrotra.supergraph.type.BackcountryTrailReportConnection
import com.galrotra.supergraph.type.BackcountryTrailReportEdge
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PageInfo

object SnowRouteReportsSelections {
  /**
   * __typename is read beside the fragment so the runtime can check the node's type against
   * possibleTypes. Only a node whose __typename is BackcountryTrailReport gets the fragment's
   * fields; any other type yields just __typename.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BackcountryTrailReport",
      possibleTypes = listOf("BackcountryTrailReport")
    ).selections(BackcountryTrailReportModelSelections.__root).build()
  )

  /**
   * cursor is non-null but node is nullable, so an edge can carry a cursor with no report.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cursor",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = BackcountryTrailReport.type
    ).selections(__node).build()
  )

  /**
   * The two page flags are non-null, while startCursor and endCursor may be null.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasPreviousPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build()
  )

  /**
   * edges is a non-null list of non-null edges, so a page with no reports can only appear as an
   * empty list, never as null or as a list with null entries. pageInfo must always be present.
   */
  private val __reportsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = BackcountryTrailReportEdge.type.notNull().list().notNull()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build()
  )

  /**
   * The after argument takes the operation variable of the same name when the query runs. Field
   * arguments are part of a cached field's key, so each distinct after value is stored as its own
   * reportsConnection entry. The connection itself may be null, while id and __typename may not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reportsConnection",
      type = BackcountryTrailReportConnection.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("after").build()).value(CompiledVariable("after")).build())).selections(__reportsConnection).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
