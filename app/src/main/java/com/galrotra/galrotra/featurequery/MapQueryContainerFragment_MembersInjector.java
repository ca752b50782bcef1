/*
 * Writes the feature-flag provider into MapQueryContainerFragment's lateinit splitSDKProvider
 * field.
 */
package com.galrotra.galrotra.featurequery;

import com.galrotra.galrotra.split.SplitSDKProvider;

public final class MapQueryContainerFragment_MembersInjector {
  public static void injectSplitSDKProvider(MapQueryContainerFragment instance, SplitSDKProvider splitSDKProvider) {
    // This must run before the fragment reads the field.
    instance.splitSDKProvider = splitSDKProvider;
  }
}
