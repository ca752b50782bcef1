/*
 * Holds one static method, provide, which always returns true with no inputs.
 */
package com.galrotra.galrotra.activitydetails.weather;

public final class ActivityDetailsWeatherViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
