/*
 * Declares one method that receives a GuideBookFragment instance and returns nothing.
 */
package com.galrotra.galrotra.guidebook;

public interface GuideBookFragment_GeneratedInjector {
  void injectGuideBookFragment(GuideBookFragment guideBookFragment);
}
