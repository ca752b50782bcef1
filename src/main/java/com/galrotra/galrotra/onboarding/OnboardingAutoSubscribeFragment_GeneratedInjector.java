/*
 * Hilt entry point that lets the fragment component inject dependencies into an
 * OnboardingAutoSubscribeFragment.
 */
package com.galrotra.galrotra.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OnboardingAutoSubscribeFragment.class
)
public interface OnboardingAutoSubscribeFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and a call fills the fragment's injected members.
   */
  void injectOnboardingAutoSubscribeFragment(
      OnboardingAutoSubscribeFragment onboardingAutoSubscribeFragment);
}
