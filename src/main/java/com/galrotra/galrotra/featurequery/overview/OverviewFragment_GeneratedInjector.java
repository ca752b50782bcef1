/*
 * Declares one method that receives an OverviewFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery.overview;

public interface OverviewFragment_GeneratedInjector {
  void injectOverviewFragment(OverviewFragment overviewFragment);
}
