package com.galrotra.galrotra.basemaplayers.ui;

/**
 * Hilt implements this to fill fields of a BasemapAndLayersFragment.
 */
public interface BasemapAndLayersFragment_GeneratedInjector {
  void injectBasemapAndLayersFragment(BasemapAndLayersFragment basemapAndLayersFragment);
}
