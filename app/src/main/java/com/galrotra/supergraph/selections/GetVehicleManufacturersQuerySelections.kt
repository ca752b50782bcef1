/*
 * Describes a query with one argument-free root field, manufacturers, read as a required list of
 * strings whose elements may each be null.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLString

public object GetVehicleManufacturersQuerySelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "manufacturers",
      type = GraphQLString.type.list().notNull()
    ).build()
  )
}
