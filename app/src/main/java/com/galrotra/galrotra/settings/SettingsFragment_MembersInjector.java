/*
 * Sets a settings fragment's injected employee settings by assigning its field directly.
 */
package com.galrotra.galrotra.settings;


public final class SettingsFragment_MembersInjector {
  public static void injectEmployeeSettings(SettingsFragment instance, EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }
}
