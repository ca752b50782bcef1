package com.galrotra.hunt.trailcameras.read;

/** Hilt's injector of TrailCamerasFragment, written by hand: the fragment component implements it. */
public interface TrailCamerasFragment_GeneratedInjector {
  void injectTrailCamerasFragment(TrailCamerasFragment trailCamerasFragment);
}
