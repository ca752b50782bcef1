/*
 * Sets an employee settings fragment's injected employee settings by assigning its field directly.
 */
package com.galrotra.galrotra.settings;


public final class EmployeeSettingsFragment_MembersInjector {
  public static void injectEmployeeSettings(EmployeeSettingsFragment instance, EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }
}
