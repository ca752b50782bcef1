/*
 * Declares one method that receives a MapQueryHuntUnitFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery;

public interface MapQueryHuntUnitFragment_GeneratedInjector {
  void injectMapQueryHuntUnitFragment(MapQueryHuntUnitFragment mapQueryHuntUnitFragment);
}
