package com.galrotra.galrotra.content.contentlist.uses.markuplist;

import com.galrotra.galrotra.content.contentlist.ContentListFragment;

/**
 * The component implements this; calling it populates ContentListFragment's injected members before use.
 */
public interface ContentListFragment_GeneratedInjector {
  void injectContentListFragment(ContentListFragment contentListFragment);
}
