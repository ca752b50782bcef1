/*
 * Declares the single method that takes a ManageAccessFragment so its members can be injected.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess;

public interface ManageAccessFragment_GeneratedInjector {
  void injectManageAccessFragment(ManageAccessFragment manageAccessFragment);
}
