/*
 * Names the supergraph's Amenity object type for compiled field types.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class Amenity {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Amenity").build()
  }
}
