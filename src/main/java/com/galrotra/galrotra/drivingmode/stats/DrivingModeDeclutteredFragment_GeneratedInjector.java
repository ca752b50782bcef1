/*
 * Declares one method that receives a DrivingModeDeclutteredFragment instance and returns nothing
 * at all.
 */
package com.galrotra.galrotra.drivingmode.stats;

public interface DrivingModeDeclutteredFragment_GeneratedInjector {
  void injectDrivingModeDeclutteredFragment(
      DrivingModeDeclutteredFragment drivingModeDeclutteredFragment);
}
