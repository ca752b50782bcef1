/*
 * Names the LocationTrackerCoordinate GraphQL object type for Apollo, with nothing set but its
 * name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class LocationTrackerCoordinate {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "LocationTrackerCoordinate").build()
  }
}
