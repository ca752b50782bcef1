/*
 * Declares one void method taking a ChangePasswordBottomSheetFragment; implementers supply its
 * body.
 */
package com.galrotra.galrotra.account.profile.ui;

public interface ChangePasswordBottomSheetFragment_GeneratedInjector {
  void injectChangePasswordBottomSheetFragment(ChangePasswordBottomSheetFragment changePasswordBottomSheetFragment);
}
