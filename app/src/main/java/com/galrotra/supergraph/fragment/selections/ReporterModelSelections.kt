/*
 * Selects only a reporter's nullable name string; nothing else about the reporter is read.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GraphQLString

object ReporterModelSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )
}
