/*
 * Assigns a given XgpsAPI to a ProfileActivity's lateinit xgpsV1 field.
 */
package com.galrotra.galrotra.account.profile;

import com.galrotra.galrotra.retrofit.XgpsAPI;

public final class ProfileActivity_MembersInjector {
  public static void injectXgpsV1(ProfileActivity instance, XgpsAPI xgpsV1) {
    instance.xgpsV1 = xgpsV1;
  }
}
