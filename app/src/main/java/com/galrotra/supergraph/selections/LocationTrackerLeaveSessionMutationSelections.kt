/*
 * Describes the mutation for leaving a location tracker session. It passes the input variable to
 * locationTrackerLeaveSession and reads the returned body through the shared location tracker body
 * fragment after its __typename. The child list is declared above __root because object properties
 * initialize in order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.LocationTrackerBodyFragmentSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LocationTrackerBody
import com.galrotra.supergraph.type.Mutation

public object LocationTrackerLeaveSessionMutationSelections {
  private val __locationTrackerLeaveSession: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerBody",
      possibleTypes = listOf("LocationTrackerBody")
    ).selections(LocationTrackerBodyFragmentSelections.__root).build()
  )

  /**
   * The result type is nullable, so a null response for this field decodes as null rather than
   * failing.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "locationTrackerLeaveSession",
      type = LocationTrackerBody.type
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__locationTrackerLeaveSession_input).value(CompiledVariable("input")).build()
    )).selections(__locationTrackerLeaveSession).build()
  )
}
