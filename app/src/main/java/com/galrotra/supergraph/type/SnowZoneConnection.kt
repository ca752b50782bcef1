/*
 * Declares the SnowZoneConnection object type descriptor that compiled selections refer to.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class SnowZoneConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "SnowZoneConnection").build()
  }
}
