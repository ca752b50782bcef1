/*
 * Offers one static provide() method that ignores all state and returns true every time.
 */
package com.galrotra.galrotra.sharing.presentation;

public final class ShareWithStaticLinkViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
