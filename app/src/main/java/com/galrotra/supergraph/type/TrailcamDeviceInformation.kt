/*
 * Declares the TrailcamDeviceInformation object type descriptor that compiled selections refer to.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class TrailcamDeviceInformation {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "TrailcamDeviceInformation").build()
  }
}
