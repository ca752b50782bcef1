/*
 * Exposes one static provide method that always returns true, taking no input.
 */
package com.galrotra.galrotra.drivingmode.viewmodels;

public final class DrivingModeViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
