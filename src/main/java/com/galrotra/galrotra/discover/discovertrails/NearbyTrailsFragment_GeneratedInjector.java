/*
 * Declares one method that receives a NearbyTrailsFragment instance and returns nothing.
 */
package com.galrotra.galrotra.discover.discovertrails;

public interface NearbyTrailsFragment_GeneratedInjector {
  void injectNearbyTrailsFragment(NearbyTrailsFragment nearbyTrailsFragment);
}
