/*
 * Declares one method that receives an OverviewElevationFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery.overview;

public interface OverviewElevationFragment_GeneratedInjector {
  void injectOverviewElevationFragment(OverviewElevationFragment overviewElevationFragment);
}
