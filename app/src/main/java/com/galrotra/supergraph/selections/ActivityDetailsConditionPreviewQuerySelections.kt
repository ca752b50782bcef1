/*
 * Describes the selection tree of a query that takes a `routeId` variable and reads
 * `backcountryTrailReportsConnection` for it, handing the connection's fields to the
 * ActivityDetailsConditionPreviewModelSelections fragment.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.ActivityDetailsConditionPreviewModelSelections
import com.galrotra.supergraph.type.BackcountryTrailReportConnection
import com.galrotra.supergraph.type.GraphQLString

object ActivityDetailsConditionPreviewQuerySelections {
  /**
   * The connection's own fields come only from the fragment, which applies when `__typename`
   * equals `BackcountryTrailReportConnection`; `__typename` is selected first so that match can be
   * made.
   */
  private val __backcountryTrailReportsConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BackcountryTrailReportConnection",
      possibleTypes = listOf("BackcountryTrailReportConnection")
    ).selections(ActivityDetailsConditionPreviewModelSelections.__root).build()
  )

  /**
   * The root field is nullable, since `BackcountryTrailReportConnection.type` has no notNull, and
   * its `routeId` argument is bound to the variable of the same name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "backcountryTrailReportsConnection",
      type = BackcountryTrailReportConnection.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("routeId").build()).value(CompiledVariable("routeId")).build())).selections(__backcountryTrailReportsConnection).build()
  )
}
