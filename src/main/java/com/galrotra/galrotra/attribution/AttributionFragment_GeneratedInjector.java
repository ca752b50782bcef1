/*
 * Declares a single void method that takes an AttributionFragment; implementers supply its body.
 */
package com.galrotra.galrotra.attribution;

public interface AttributionFragment_GeneratedInjector {
  void injectAttributionFragment(AttributionFragment attributionFragment);
}
