/*
 * Writes the PreAuthXgpsAPI, ViewerRepository and SplitSDKProvider fields of a LoginFragment, one
 * field per static method. Unlike the account-creation injector, it sets no regular XgpsAPI field.
 */
package com.galrotra.galrotra.account.login;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.retrofit.PreAuthXgpsAPI;
import com.galrotra.galrotra.split.SplitSDKProvider;

public final class LoginFragment_MembersInjector {
  public static void injectPreAuthXgpsAPI(LoginFragment instance, PreAuthXgpsAPI preAuthXgpsAPI) {
    instance.preAuthXgpsAPI = preAuthXgpsAPI;
  }

  public static void injectViewerRepository(LoginFragment instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectSplitSDKProvider(LoginFragment instance,
      SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }
}
