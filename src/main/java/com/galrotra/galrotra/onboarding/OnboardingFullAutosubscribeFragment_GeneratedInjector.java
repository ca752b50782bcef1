/*
 * Hilt entry point that lets the fragment component inject dependencies into an
 * OnboardingFullAutosubscribeFragment.
 */
package com.galrotra.galrotra.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OnboardingFullAutosubscribeFragment.class
)
public interface OnboardingFullAutosubscribeFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and calling it fills the given fragment's injected
   * members.
   */
  void injectOnboardingFullAutosubscribeFragment(
      OnboardingFullAutosubscribeFragment onboardingFullAutosubscribeFragment);
}
