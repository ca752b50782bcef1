package com.galrotra.hunt.trailcameras.read;

/** Hilt's injector of TrailCamerasPhotoViewerFragment, written by hand: the fragment component implements it. */
public interface TrailCamerasPhotoViewerFragment_GeneratedInjector {
  void injectTrailCamerasPhotoViewerFragment(TrailCamerasPhotoViewerFragment trailCamerasPhotoViewerFragment);
}
