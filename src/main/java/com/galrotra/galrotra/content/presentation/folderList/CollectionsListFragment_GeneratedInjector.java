/*
 * Declares one method that receives a CollectionsListFragment for injection; implementations
 * supply the behaviour.
 */
package com.galrotra.galrotra.content.presentation.folderList;

public interface CollectionsListFragment_GeneratedInjector {
  void injectCollectionsListFragment(CollectionsListFragment collectionsListFragment);
}
