/*
 * Declares one method that receives a ReportErrorCategoryFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery.reporterror;

public interface ReportErrorCategoryFragment_GeneratedInjector {
  void injectReportErrorCategoryFragment(ReportErrorCategoryFragment reportErrorCategoryFragment);
}
