/*
 * Declares the Ride object type; keyFields names id, which Apollo's normalized cache keys Ride
 * records by.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class Ride {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Ride").keyFields(listOf("id")).build()
  }
}
