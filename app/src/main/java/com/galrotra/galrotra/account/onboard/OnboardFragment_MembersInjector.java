/*
 * Writes the PreAuthXgpsAPI and SplitSDKProvider fields of an OnboardFragment; each method assigns
 * its argument unchecked, so passing null leaves the field null.
 */
package com.galrotra.galrotra.account.onboard;

import com.galrotra.galrotra.retrofit.PreAuthXgpsAPI;
import com.galrotra.galrotra.split.SplitSDKProvider;

public final class OnboardFragment_MembersInjector {
  public static void injectPreAuthXgpsAPI(OnboardFragment instance,
      PreAuthXgpsAPI preAuthXgpsAPI) {
    instance.preAuthXgpsAPI = preAuthXgpsAPI;
  }

  public static void injectSplitSDKProvider(OnboardFragment instance,
      SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }
}
