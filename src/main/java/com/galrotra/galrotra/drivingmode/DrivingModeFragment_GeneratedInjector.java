/*
 * Declares one method that receives a DrivingModeFragment instance and returns nothing.
 */
package com.galrotra.galrotra.drivingmode;

public interface DrivingModeFragment_GeneratedInjector {
  void injectDrivingModeFragment(DrivingModeFragment drivingModeFragment);
}
