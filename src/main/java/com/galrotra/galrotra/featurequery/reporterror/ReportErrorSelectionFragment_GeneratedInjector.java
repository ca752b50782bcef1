/*
 * Declares one method that receives a ReportErrorSelectionFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery.reporterror;

public interface ReportErrorSelectionFragment_GeneratedInjector {
  void injectReportErrorSelectionFragment(ReportErrorSelectionFragment reportErrorSelectionFragment);
}
