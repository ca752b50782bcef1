/*
 * Declares one void method taking a MyContentCollectionFragment; implementers supply the body.
 */
package com.galrotra.galrotra.content.presentation.contentcollection;

public interface MyContentCollectionFragment_GeneratedInjector {
  void injectMyContentCollectionFragment(MyContentCollectionFragment myContentCollectionFragment);
}
