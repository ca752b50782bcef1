/*
 * Hilt entry point that lets the fragment component inject dependencies into an
 * OnXNavigationFragment.
 */
package com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = OnXNavigationFragment.class
)
public interface OnXNavigationFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and a call fills the fragment's injected members.
   */
  void injectOnXNavigationFragment(OnXNavigationFragment onXNavigationFragment);
}
