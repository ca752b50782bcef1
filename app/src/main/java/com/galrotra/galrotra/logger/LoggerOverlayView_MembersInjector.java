/*
 * Sets a LoggerOverlayView's employee settings field on the given instance.
 */
package com.galrotra.galrotra.logger;

import com.galrotra.galrotra.settings.EmployeeSettings;

public final class LoggerOverlayView_MembersInjector {
  public static void injectEmployeeSettings(LoggerOverlayView instance, EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }
}
