/*
 * Declares one void method taking a BasemapSelectionFragment; implementers supply its body.
 */
package com.galrotra.galrotra.basemaps.v2;

public interface BasemapSelectionFragment_GeneratedInjector {
  void injectBasemapSelectionFragment(BasemapSelectionFragment basemapSelectionFragment);
}
