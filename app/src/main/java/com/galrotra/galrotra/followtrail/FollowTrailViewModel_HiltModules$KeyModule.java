/*
 * Exposes one static provide method that always returns true, taking no input.
 */
package com.galrotra.galrotra.followtrail;

public final class FollowTrailViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
