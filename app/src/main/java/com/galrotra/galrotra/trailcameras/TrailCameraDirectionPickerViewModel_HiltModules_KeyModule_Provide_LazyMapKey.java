/*
 * Carries the same class-name string as the binds-module key, also static and non-final.
 */
package com.galrotra.galrotra.trailcameras;

public final class TrailCameraDirectionPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerViewModel";
}
