/*
 * Declares LunarTimes as a named GraphQL object type descriptor.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class LunarTimes {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "LunarTimes").build()
  }
}
