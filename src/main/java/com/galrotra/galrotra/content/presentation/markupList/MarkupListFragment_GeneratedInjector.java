/*
 * Declares one method that receives a MarkupListFragment for injection; implementations supply the
 * behaviour.
 */
package com.galrotra.galrotra.content.presentation.markupList;

public interface MarkupListFragment_GeneratedInjector {
  void injectMarkupListFragment(MarkupListFragment markupListFragment);
}
