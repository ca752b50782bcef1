/*
 * Holds one static provide() method whose only behaviour is to return true.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess;

public final class ManageAccessViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
