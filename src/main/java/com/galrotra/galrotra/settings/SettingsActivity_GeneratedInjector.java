/*
 * Declares one method through which a SettingsActivity is handed over for member injection.
 */
package com.galrotra.galrotra.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
