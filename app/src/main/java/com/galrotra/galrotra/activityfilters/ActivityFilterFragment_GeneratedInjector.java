package com.galrotra.galrotra.activityfilters;

/** Hilt's injector of ActivityFilterFragment, written by hand: the fragment component implements it. */
public interface ActivityFilterFragment_GeneratedInjector {
  void injectActivityFilterFragment(ActivityFilterFragment activityFilterFragment);
}
