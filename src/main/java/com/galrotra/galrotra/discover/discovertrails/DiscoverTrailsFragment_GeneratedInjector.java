/*
 * Declares one method that receives a DiscoverTrailsFragment instance and returns nothing.
 */
package com.galrotra.galrotra.discover.discovertrails;

public interface DiscoverTrailsFragment_GeneratedInjector {
  void injectDiscoverTrailsFragment(DiscoverTrailsFragment discoverTrailsFragment);
}
