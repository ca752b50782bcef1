/*
 * Hilt entry point through which the fragment component injects a PickYourPlanFragment.
 */
package com.galrotra.galrotra.purchase.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PickYourPlanFragment.class
)
public interface PickYourPlanFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and a call fills the fragment's injected members.
   */
  void injectPickYourPlanFragment(PickYourPlanFragment pickYourPlanFragment);
}
