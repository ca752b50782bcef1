/*
 * Declares the SubscriptionDuration object type descriptor that compiled selections refer to.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class SubscriptionDuration {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "SubscriptionDuration").build()
  }
}
