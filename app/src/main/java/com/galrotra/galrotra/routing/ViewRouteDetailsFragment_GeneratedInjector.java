/*
 * Hilt entry point through which the fragment component injects a ViewRouteDetailsFragment.
 */
package com.galrotra.galrotra.routing;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ViewRouteDetailsFragment.class
)
public interface ViewRouteDetailsFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and a call fills the fragment's injected members.
   */
  void injectViewRouteDetailsFragment(ViewRouteDetailsFragment viewRouteDetailsFragment);
}
