/*
 * Exposes one static provide() that takes no input and always returns true.
 */
package com.galrotra.galrotra.searchthisarea;

public final class SearchThisAreaButtonViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
