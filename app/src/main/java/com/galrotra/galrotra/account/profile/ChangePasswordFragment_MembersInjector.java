/*
 * Assigns a given XgpsAPI to a ChangePasswordFragment's lateinit field; reading that field before
 * any assignment throws.
 */
package com.galrotra.galrotra.account.profile;

import com.galrotra.galrotra.retrofit.XgpsAPI;

public final class ChangePasswordFragment_MembersInjector {
  public static void injectXgpsAPI(ChangePasswordFragment instance, XgpsAPI xgpsAPI) {
    instance.xgpsAPI = xgpsAPI;
  }
}
