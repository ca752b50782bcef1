/*
 * Exposes one static provide method that always returns true, taking no input.
 */
package com.galrotra.galrotra.landareas;

public final class LandAreasViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
