/*
 * Declares one method that receives a ReportErrorFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery.reporterror;

public interface ReportErrorFragment_GeneratedInjector {
  void injectReportErrorFragment(ReportErrorFragment reportErrorFragment);
}
