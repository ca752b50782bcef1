/*
 * Declares one method that receives a TextInputDialogFragment instance and returns nothing.
 */
package com.galrotra.galrotra.dialogs;

public interface TextInputDialogFragment_GeneratedInjector {
  void injectTextInputDialogFragment(TextInputDialogFragment textInputDialogFragment);
}
