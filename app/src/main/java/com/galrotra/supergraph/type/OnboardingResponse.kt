/*
 * Declares OnboardingResponse as a named GraphQL object type with no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class OnboardingResponse {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "OnboardingResponse").build()
  }
}
