/*
 * Names the supergraph's Guide object type for compiled field types.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class Guide {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Guide").build()
  }
}
