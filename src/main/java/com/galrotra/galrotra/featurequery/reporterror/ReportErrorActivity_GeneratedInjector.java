/*
 * Declares one method that receives a ReportErrorActivity instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery.reporterror;

public interface ReportErrorActivity_GeneratedInjector {
  void injectReportErrorActivity(ReportErrorActivity reportErrorActivity);
}
