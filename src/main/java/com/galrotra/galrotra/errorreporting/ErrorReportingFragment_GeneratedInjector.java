/*
 * Declares one method that receives an ErrorReportingFragment instance and returns nothing.
 */
package com.galrotra.galrotra.errorreporting;

public interface ErrorReportingFragment_GeneratedInjector {
  void injectErrorReportingFragment(ErrorReportingFragment errorReportingFragment);
}
