package com.galrotra.hunt.trailcameras.read;

/** Hilt's injector of TrailCameraEditFragment, written by hand: the fragment component implements it. */
public interface TrailCameraEditFragment_GeneratedInjector {
  void injectTrailCameraEditFragment(TrailCameraEditFragment trailCameraEditFragment);
}
