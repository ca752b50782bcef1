/*
 * Holds one static method, provide, which always returns true with no inputs.
 */
package com.galrotra.galrotra.activitydetails.overview;

public final class ActivityDetailsOverviewViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
