/*
 * Hilt entry point that lets the fragment component inject dependencies into an
 * OnboardingLocationRequestFragment.
 */
package com.galrotra.galrotra.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OnboardingLocationRequestFragment.class
)
public interface OnboardingLocationRequestFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and a call fills the fragment's injected members.
   */
  void injectOnboardingLocationRequestFragment(
      OnboardingLocationRequestFragment onboardingLocationRequestFragment);
}
