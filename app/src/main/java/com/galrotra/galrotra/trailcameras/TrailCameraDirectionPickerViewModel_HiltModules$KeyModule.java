/*
 * Holds one method that takes no input and returns true.
 */
package com.galrotra.galrotra.trailcameras;

public final class TrailCameraDirectionPickerViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
