/*
 * Holds one static method, provide, which always returns true with no inputs.
 */
package com.galrotra.galrotra.activitydetails;

public final class ActivityDetailsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
