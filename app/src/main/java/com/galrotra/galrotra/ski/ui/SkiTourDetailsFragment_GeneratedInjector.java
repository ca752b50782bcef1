package com.galrotra.galrotra.ski.ui;

/**
 * The component implements this; calling it populates SkiTourDetailsFragment's injected members before use.
 */
public interface SkiTourDetailsFragment_GeneratedInjector {
  void injectSkiTourDetailsFragment(SkiTourDetailsFragment skiTourDetailsFragment);
}
