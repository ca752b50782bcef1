/*
 * Sets NoMapView's runtimePluginManager field directly, so that field must be visible within this
 * package.
 */
package com.galrotra.map.nomap;

import com.galrotra.map.RuntimePluginManager;

public final class NoMapView_MembersInjector {
  public static void injectRuntimePluginManager(NoMapView instance,
      RuntimePluginManager runtimePluginManager) {
    instance.runtimePluginManager = runtimePluginManager;
  }
}
