/*
 * Contains one static provide() that returns true and touches no other state.
 */
package com.galrotra.galrotra.sharing.presentation.sender;

public final class SenderViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
