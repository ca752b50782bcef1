/*
 * Hilt entry point through which the fragment component injects a WelcomeScreenFragment.
 */
package com.galrotra.galrotra.onboarding.welcome;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = WelcomeScreenFragment.class
)
public interface WelcomeScreenFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and a call fills the fragment's injected members.
   */
  void injectWelcomeScreenFragment(WelcomeScreenFragment welcomeScreenFragment);
}
