/*
 * Writes the feature-flag provider into MapQueryFragment's lateinit splitSDKProvider field, which
 * must be set before use.
 */
package com.galrotra.galrotra.featurequery;

import com.galrotra.galrotra.split.SplitSDKProvider;

public final class MapQueryFragment_MembersInjector {
  public static void injectSplitSDKProvider(MapQueryFragment instance, SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }
}
