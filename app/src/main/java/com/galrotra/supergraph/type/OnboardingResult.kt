package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * The supergraph's OnboardingResult type (written by hand in Apollo 4's generated style): what
 * recording a device's onboarding answers.
 */
public class OnboardingResult {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "OnboardingResult").build()
  }
}
