package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * A response to a command
 */
public class CommandResponse {
  /**
   * Only the schema type name is registered; no interfaces are declared.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CommandResponse").build()
  }
}
