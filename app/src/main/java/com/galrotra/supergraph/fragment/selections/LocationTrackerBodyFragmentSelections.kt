/*
 * Describes a location tracker response body: a nullable success flag plus optional session and
 * context objects whose fields come from the session and response context selection sets. Each
 * nested object is read through a __typename field and a fragment whose type condition names only
 * that one type, so the shared sets are reused as they stand.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LocationTrackerResponseContext
import com.galrotra.supergraph.type.LocationTrackerSession

public object LocationTrackerBodyFragmentSelections {
  /**
   * The session subtree goes on into members and their locations through
   * LocationTrackerSessionFragmentSelections.
   */
  private val __session: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerSession",
      possibleTypes = listOf("LocationTrackerSession")
    ).selections(LocationTrackerSessionFragmentSelections.__root).build()
  )

  private val __context: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "LocationTrackerResponseContext",
      possibleTypes = listOf("LocationTrackerResponseContext")
    ).selections(LocationTrackerResponseContextFragmentSelections.__root).build()
  )

  /**
   * All three top-level fields are nullable, so a body can carry success without a session or a
   * context.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "success",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "session",
      type = LocationTrackerSession.type
    ).selections(__session).build(),
    CompiledField.Builder(
      name = "context",
      type = LocationTrackerResponseContext.type
    ).selections(__context).build()
  )
}
