/*
 * Declares one void method taking an EditProfileBottomSheetFragment; implementers supply its body.
 */
package com.galrotra.galrotra.account.profile.ui;

public interface EditProfileBottomSheetFragment_GeneratedInjector {
  void injectEditProfileBottomSheetFragment(EditProfileBottomSheetFragment editProfileBottomSheetFragment);
}
