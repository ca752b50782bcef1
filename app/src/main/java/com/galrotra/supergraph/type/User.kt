/*
 * Declares the User object type, plus the limit and after argument definitions of its
 * trailcamsConnection field.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class User {
  public companion object {
    /**
     * Compiled selections refer to these two definitions by name when they pass arguments to
     * trailcamsConnection.
     */
    public val __trailcamsConnection_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    public val __trailcamsConnection_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "after").build()

    public val type: ObjectType = ObjectType.Builder(name = "User").build()
  }
}
