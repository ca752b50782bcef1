/*
 * Declares one method that receives a MapQueryFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery;

public interface MapQueryFragment_GeneratedInjector {
  void injectMapQueryFragment(MapQueryFragment mapQueryFragment);
}
