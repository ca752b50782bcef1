package com.galrotra.galrotra.trailreports.addtrailreport.v2;

/**
 * Hilt implements this to fill fields of an AddTrailReportFragmentV2 (written by hand, in the
 * generated style).
 */
public interface AddTrailReportFragmentV2_GeneratedInjector {
  void injectAddTrailReportFragmentV2(AddTrailReportFragmentV2 addTrailReportFragmentV2);
}
