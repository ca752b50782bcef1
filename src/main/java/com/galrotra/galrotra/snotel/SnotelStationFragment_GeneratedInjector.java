/*
 * Declares the single method through which a SnotelStationFragment gets its members injected.
 */
package com.galrotra.galrotra.snotel;

public interface SnotelStationFragment_GeneratedInjector {
  void injectSnotelStationFragment(SnotelStationFragment snotelStationFragment);
}
