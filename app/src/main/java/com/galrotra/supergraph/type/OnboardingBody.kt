/*
 * Declares OnboardingBody as a union type by name and lists no member types.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.UnionType

public class OnboardingBody {
  public companion object {
    public val type: UnionType = UnionType("OnboardingBody")
  }
}
