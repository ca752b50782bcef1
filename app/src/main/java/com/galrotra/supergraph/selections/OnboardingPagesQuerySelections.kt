/*
 * Describes a query with one argument-free root field, onboardingPages, read as a required list of
 * required strings, so neither the list nor any element may be null.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLString

public object OnboardingPagesQuerySelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onboardingPages",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )
}
