package com.galrotra.backcountry.trailhead.ui;

/** Hilt's injector of TrailheadFragment, written by hand: the fragment component implements it. */
public interface TrailheadFragment_GeneratedInjector {
  void injectTrailheadFragment(TrailheadFragment trailheadFragment);
}
