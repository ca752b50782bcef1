/*
 * Declares one method that receives an EditCollectionFragment for injection; implementations
 * supply the behaviour.
 */
package com.galrotra.galrotra.content.presentation.editFolder;

public interface EditCollectionFragment_GeneratedInjector {
  void injectEditCollectionFragment(EditCollectionFragment editCollectionFragment);
}
