/*
 * Selects the nullable type and id of the entity reported with a tracked location; the location
 * selection set nests it under a non-null entity field.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString

public object LocationTrackerEntityFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build()
  )
}
