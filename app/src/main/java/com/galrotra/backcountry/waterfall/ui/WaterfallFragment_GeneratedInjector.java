package com.galrotra.backcountry.waterfall.ui;

/** Hilt's injector of WaterfallFragment, written by hand: the fragment component implements it. */
public interface WaterfallFragment_GeneratedInjector {
  void injectWaterfallFragment(WaterfallFragment waterfallFragment);
}
