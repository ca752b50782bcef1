/*
 * Declares the SubscriptionTier object type descriptor that compiled selections refer to.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class SubscriptionTier {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "SubscriptionTier").build()
  }
}
