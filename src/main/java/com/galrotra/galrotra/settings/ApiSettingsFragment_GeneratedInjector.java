/*
 * Declares one method that receives an ApiSettingsFragment for member injection.
 */
package com.galrotra.galrotra.settings;

public interface ApiSettingsFragment_GeneratedInjector {
  void injectApiSettingsFragment(ApiSettingsFragment apiSettingsFragment);
}
