/*
 * Declares the single method that receives a SettingsFragment so its members can be injected.
 */
package com.galrotra.galrotra.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
