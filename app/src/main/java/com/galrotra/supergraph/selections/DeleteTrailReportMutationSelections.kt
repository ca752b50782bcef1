/*
 * Describes a mutation that deletes a trail report by `$id` and reads back the returned report
 * through BackcountryTrailReportModelSelections.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryTrailReportModelSelections
import com.galrotra.supergraph.type.BackcountryTrailReport
import com.galrotra.supergraph.type.GraphQLString

object DeleteTrailReportMutationSelections {
  /**
   * The returned report is read like any other report: `__typename` first, then the full report
   * fragment when the typename equals `BackcountryTrailReport`.
   */
  private val __deleteTrailReport: List<CompiledSelection> = listOf(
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
   * The result type has no notNull, so `deleteTrailReport` may come back null; `id` is its only
   * argument.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteTrailReport",
      type = BackcountryTrailReport.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("id").build()).value(CompiledVariable("id")).build())).selections(__deleteTrailReport).build()
  )
}
