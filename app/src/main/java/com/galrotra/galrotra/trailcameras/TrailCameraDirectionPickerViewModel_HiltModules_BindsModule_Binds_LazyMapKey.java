/*
 * Holds the fully qualified ViewModel class name as a static, non-final string.
 */
package com.galrotra.galrotra.trailcameras;

public final class TrailCameraDirectionPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.galrotra.trailcameras.TrailCameraDirectionPickerViewModel";
}
