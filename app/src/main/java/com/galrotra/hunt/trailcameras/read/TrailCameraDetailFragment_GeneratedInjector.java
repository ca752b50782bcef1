package com.galrotra.hunt.trailcameras.read;

/** Hilt's injector of TrailCameraDetailFragment, written by hand: the fragment component implements it. */
public interface TrailCameraDetailFragment_GeneratedInjector {
  void injectTrailCameraDetailFragment(TrailCameraDetailFragment trailCameraDetailFragment);
}
