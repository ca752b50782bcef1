/*
 * Hilt entry point that lets the fragment component inject dependencies into a
 * PickYourPlanBottomSheetFragment.
 */
package com.galrotra.galrotra.purchase.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PickYourPlanBottomSheetFragment.class
)
public interface PickYourPlanBottomSheetFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and a call fills the sheet's injected members.
   */
  void injectPickYourPlanBottomSheetFragment(
      PickYourPlanBottomSheetFragment pickYourPlanBottomSheetFragment);
}
