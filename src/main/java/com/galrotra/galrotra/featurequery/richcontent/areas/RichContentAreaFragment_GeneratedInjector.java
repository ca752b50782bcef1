/*
 * Declares one method that receives a RichContentAreaFragment instance and returns nothing.
 */
package com.galrotra.galrotra.featurequery.richcontent.areas;

public interface RichContentAreaFragment_GeneratedInjector {
  void injectRichContentAreaFragment(RichContentAreaFragment richContentAreaFragment);
}
