/*
 * Declares one void method taking a FeatureUpSellFragment; implementers supply its body.
 */
package com.galrotra.galrotra.basemaps.v2;

public interface FeatureUpSellFragment_GeneratedInjector {
  void injectFeatureUpSellFragment(FeatureUpSellFragment featureUpSellFragment);
}
