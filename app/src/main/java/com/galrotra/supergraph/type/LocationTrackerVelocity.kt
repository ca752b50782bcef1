/*
 * Declares the LocationTrackerVelocity object type descriptor from its name alone.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class LocationTrackerVelocity {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "LocationTrackerVelocity").build()
  }
}
