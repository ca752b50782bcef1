/*
 * Exposes one static provide method that always returns true, taking no input.
 */
package com.galrotra.galrotra.drivingmode.stats.trackerstats.viewmodels;

public final class TrackerStatsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
