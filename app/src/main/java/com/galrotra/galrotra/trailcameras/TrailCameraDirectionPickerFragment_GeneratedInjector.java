/*
 * Declares the hook through which a component fills a TrailCameraDirectionPickerFragment's
 * dependencies.
 */
package com.galrotra.galrotra.trailcameras;

public interface TrailCameraDirectionPickerFragment_GeneratedInjector {
  void injectTrailCameraDirectionPickerFragment(
      TrailCameraDirectionPickerFragment trailCameraDirectionPickerFragment);
}
