/*
 * Declares one method that takes a MoreEmployeeSettingsFragment so its members can be injected.
 */
package com.galrotra.galrotra.settings;

public interface MoreEmployeeSettingsFragment_GeneratedInjector {
  void injectMoreEmployeeSettingsFragment(
      MoreEmployeeSettingsFragment moreEmployeeSettingsFragment);
}
