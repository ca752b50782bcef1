/*
 * Exposes one static provide method that always returns true, taking no input.
 */
package com.galrotra.galrotra.errorreporting;

public final class ErrorReportingViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
