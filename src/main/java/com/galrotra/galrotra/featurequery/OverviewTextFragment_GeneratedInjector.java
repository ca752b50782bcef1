/*
 * Declares one method that receives an OverviewTextFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery;

public interface OverviewTextFragment_GeneratedInjector {
  void injectOverviewTextFragment(OverviewTextFragment overviewTextFragment);
}
