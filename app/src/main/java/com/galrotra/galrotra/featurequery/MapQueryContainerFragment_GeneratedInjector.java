/*
 * Declares one method that receives a MapQueryContainerFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery;

public interface MapQueryContainerFragment_GeneratedInjector {
  void injectMapQueryContainerFragment(MapQueryContainerFragment mapQueryContainerFragment);
}
