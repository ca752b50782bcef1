/*
 * Declares a single void method that takes a CompassModeFragment; implementers supply its body.
 */
package com.galrotra.galrotra.compassmode;

public interface CompassModeFragment_GeneratedInjector {
  void injectCompassModeFragment(CompassModeFragment compassModeFragment);
}
