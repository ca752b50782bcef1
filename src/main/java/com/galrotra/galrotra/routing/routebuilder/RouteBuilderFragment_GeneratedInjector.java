/*
 * Hilt entry point through which the fragment component injects a RouteBuilderFragment.
 */
package com.galrotra.galrotra.routing.routebuilder;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RouteBuilderFragment.class
)
public interface RouteBuilderFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and a call fills the fragment's injected members.
   */
  void injectRouteBuilderFragment(RouteBuilderFragment routeBuilderFragment);
}
