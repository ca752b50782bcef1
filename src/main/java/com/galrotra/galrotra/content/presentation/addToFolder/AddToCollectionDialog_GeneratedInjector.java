/*
 * Declares a single void method that takes an AddToCollectionDialog; implementers supply its body.
 */
package com.galrotra.galrotra.content.presentation.addToFolder;

public interface AddToCollectionDialog_GeneratedInjector {
  void injectAddToCollectionDialog(AddToCollectionDialog addToCollectionDialog);
}
