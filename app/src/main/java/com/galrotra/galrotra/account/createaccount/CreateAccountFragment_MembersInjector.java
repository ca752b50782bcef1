/*
 * Sets four fields of a CreateAccountFragment: the pre-auth and regular XgpsAPI clients, the
 * ViewerRepository and the SplitSDKProvider. Each static method writes exactly one field and
 * nothing else, so a field stays unset until its own method is called.
 */
package com.galrotra.galrotra.account.createaccount;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.retrofit.PreAuthXgpsAPI;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import com.galrotra.galrotra.split.SplitSDKProvider;

public final class CreateAccountFragment_MembersInjector {
  public static void injectPreAuthXgpsAPI(CreateAccountFragment instance,
      PreAuthXgpsAPI preAuthXgpsAPI) {
    instance.preAuthXgpsAPI = preAuthXgpsAPI;
  }

  public static void injectXgpsAPI(CreateAccountFragment instance, XgpsAPI xgpsAPI) {
    instance.xgpsAPI = xgpsAPI;
  }

  public static void injectViewerRepository(CreateAccountFragment instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectSplitSDKProvider(CreateAccountFragment instance,
      SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }
}
