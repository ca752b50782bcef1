/*
 * Selects one peak through a caller-supplied filter. The peaks field gets the filter variable and
 * a fixed limit of 1, and each returned peak yields a required id plus an optional location and
 * name.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Peak
import com.galrotra.supergraph.type.Query

public object PeakDetailsQueryByIdQuerySelections {
  private val __peaks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * peaks is a required list of required entries. With limit 1 the query asks for no more than one
   * entry, and a filter that matches nothing gives an empty list rather than null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "peaks",
      type = Peak.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__peaks_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__peaks_limit).value(1).build()
    )).selections(__peaks).build()
  )
}
