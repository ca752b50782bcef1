/*
 * Declares the single method through which a BetaFeatureSettingsFragment gets its members
 * injected.
 */
package com.galrotra.galrotra.settings;

public interface BetaFeatureSettingsFragment_GeneratedInjector {
  void injectBetaFeatureSettingsFragment(BetaFeatureSettingsFragment betaFeatureSettingsFragment);
}
