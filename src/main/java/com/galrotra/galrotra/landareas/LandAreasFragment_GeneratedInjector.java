/*
 * Declares one method that receives a LandAreasFragment instance and returns nothing.
 */
package com.galrotra.galrotra.landareas;

public interface LandAreasFragment_GeneratedInjector {
  void injectLandAreasFragment(LandAreasFragment landAreasFragment);
}
