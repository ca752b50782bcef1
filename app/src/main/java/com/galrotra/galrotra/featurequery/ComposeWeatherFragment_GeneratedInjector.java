package com.galrotra.galrotra.featurequery;

/**
 * Hilt implements this to fill fields of a ComposeWeatherFragment.
 */
public interface ComposeWeatherFragment_GeneratedInjector {
  void injectComposeWeatherFragment(ComposeWeatherFragment composeWeatherFragment);
}
