/*
 * Declares one method through which a SpotFragment is passed for member injection.
 */
package com.galrotra.galrotra.spot;

public interface SpotFragment_GeneratedInjector {
  void injectSpotFragment(SpotFragment spotFragment);
}
