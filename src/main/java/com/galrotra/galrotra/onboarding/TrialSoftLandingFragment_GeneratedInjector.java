/*
 * Hilt entry point through which the fragment component injects a TrialSoftLandingFragment.
 */
package com.galrotra.galrotra.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TrialSoftLandingFragment.class
)
public interface TrialSoftLandingFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and a call fills the fragment's injected members.
   */
  void injectTrialSoftLandingFragment(TrialSoftLandingFragment trialSoftLandingFragment);
}
