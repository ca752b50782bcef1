/*
 * Offers a single static provide() method that always returns true without inputs.
 */
package com.galrotra.galrotra.spot;

public final class SpotViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
