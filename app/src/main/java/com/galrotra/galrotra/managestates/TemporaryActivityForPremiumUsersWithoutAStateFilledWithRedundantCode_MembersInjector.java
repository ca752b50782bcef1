/*
 * Assigns the given XgpsAPI straight to the activity's xgpsV1 field, which is public because it is
 * a lateinit property.
 */
package com.galrotra.galrotra.managestates;

import com.galrotra.galrotra.retrofit.XgpsAPI;

public final class TemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode_MembersInjector {
  public static void injectXgpsV1(TemporaryActivityForPremiumUsersWithoutAStateFilledWithRedundantCode instance, XgpsAPI xgpsV1) {
    instance.xgpsV1 = xgpsV1;
  }
}
