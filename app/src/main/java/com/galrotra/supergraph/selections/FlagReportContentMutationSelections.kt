/*
 * Describes a mutation that sends `flagReportContent` with one `$input` variable and reads back
 * only the id of the returned report.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.BackcountryTrailReport
import com.galrotra.supergraph.type.GraphQLID

object FlagReportContentMutationSelections {
  /**
   * Only the non-null `id` is selected, so the response identifies which report came back but
   * carries none of its content.
   */
  private val __flagReportContent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "flagReportContent",
      type = BackcountryTrailReport.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("input").build()).value(CompiledVariable("input")).build())).selections(__flagReportContent).build()
  )
}
