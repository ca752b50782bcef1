/*
 * Declares one method that receives a MapQueryMarkupsFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery;

public interface MapQueryMarkupsFragment_GeneratedInjector {
  void injectMapQueryMarkupsFragment(MapQueryMarkupsFragment mapQueryMarkupsFragment);
}
