/*
 * Gives an OnxOnyxView its dependencies by writing each one directly into its matching field, with
 * one static method per field. The methods do not depend on each other, check nothing and can run
 * in any order. A field stays unset until its method is called, and passing null stores null.
 * Because the writes are direct, those fields must be non-private and reachable from this package.
 */
package com.galrotra.map.onyx;

import com.galrotra.core.network.connectivity.ConnectivityUtils;
import com.galrotra.identity.sdk.external.IdentityClient;
import com.galrotra.map.MapNetworkProvider;
import com.galrotra.map.RuntimePluginManager;
import com.galrotra.map.location.StatefulLocationProvider;
import com.galrotra.map.onyx.layers.OnyxLmsClient;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.HttpUrl;

public final class OnxOnyxView_MembersInjector {
  public static void injectStyleUrl(OnxOnyxView instance, HttpUrl styleUrl) {
    instance.styleUrl = styleUrl;
  }

  public static void injectMainDispatcher(OnxOnyxView instance, CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectRuntimePluginManager(OnxOnyxView instance,
      RuntimePluginManager runtimePluginManager) {
    instance.runtimePluginManager = runtimePluginManager;
  }

  public static void injectMapHttpService(OnxOnyxView instance, MapNetworkProvider mapHttpService) {
    instance.mapHttpService = mapHttpService;
  }

  public static void injectConnectivityUtils(OnxOnyxView instance,
      ConnectivityUtils connectivityUtils) {
    instance.connectivityUtils = connectivityUtils;
  }

  public static void injectIdentityClient(OnxOnyxView instance, IdentityClient identityClient) {
    instance.identityClient = identityClient;
  }

  public static void injectLmsClient(OnxOnyxView instance, OnyxLmsClient lmsClient) {
    instance.lmsClient = lmsClient;
  }

  public static void injectOnxLocationProvider(OnxOnyxView instance,
      StatefulLocationProvider onxLocationProvider) {
    instance.onxLocationProvider = onxLocationProvider;
  }
}
