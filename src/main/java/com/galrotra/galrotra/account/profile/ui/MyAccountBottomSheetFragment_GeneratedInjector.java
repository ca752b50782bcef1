/*
 * Declares one void method taking a MyAccountBottomSheetFragment; implementers supply its body.
 */
package com.galrotra.galrotra.account.profile.ui;

public interface MyAccountBottomSheetFragment_GeneratedInjector {
  void injectMyAccountBottomSheetFragment(MyAccountBottomSheetFragment myAccountBottomSheetFragment);
}
