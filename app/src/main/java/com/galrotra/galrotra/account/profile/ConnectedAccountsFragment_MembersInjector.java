/*
 * Assigns the connected accounts screen's three fields on a given ConnectedAccountsFragment, one
 * static setter per field, in any order. Each field is lateinit, so reading one that was never
 * assigned throws.
 */
package com.galrotra.galrotra.account.profile;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import com.galrotra.galrotra.sync.Synchronizer;

public final class ConnectedAccountsFragment_MembersInjector {
  public static void injectXgpsAPI(ConnectedAccountsFragment instance, XgpsAPI xgpsAPI) {
    instance.xgpsAPI = xgpsAPI;
  }

  public static void injectSynchronizer(ConnectedAccountsFragment instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  public static void injectViewerRepository(ConnectedAccountsFragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}
