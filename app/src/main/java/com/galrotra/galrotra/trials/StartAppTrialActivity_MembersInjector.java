/*
 * Static setters, each writing one dependency into a StartAppTrialActivity field, which can run in
 * any order.
 */
package com.galrotra.galrotra.trials;

import com.galrotra.galrotra.retrofit.XgpsAPI;
import com.galrotra.galrotra.retrofit.XgpsAPIV2;
import com.galrotra.galrotra.sync.Synchronizer;

public final class StartAppTrialActivity_MembersInjector {
  public static void injectXgpsV1(StartAppTrialActivity instance, XgpsAPI xgpsV1) {
    // Direct field access works because a lateinit property exposes a public backing field.
    instance.xgpsV1 = xgpsV1;
  }

  public static void injectXgpsV2(StartAppTrialActivity instance, XgpsAPIV2 xgpsV2) {
    instance.xgpsV2 = xgpsV2;
  }

  public static void injectSynchronizer(StartAppTrialActivity instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }
}
