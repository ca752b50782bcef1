/*
 * Creates FirebaseAnalyticsProvider objects, which need no dependencies; create() always returns
 * one shared factory held in a lazily loaded holder class, while get() builds a new provider on
 * every call.
 */
package com.galrotra.galrotra.marketing.firebase;

import dagger.internal.Factory;

public final class FirebaseAnalyticsProvider_Factory implements Factory<FirebaseAnalyticsProvider> {
  @Override
  public FirebaseAnalyticsProvider get() {
    return newInstance();
  }

  public static FirebaseAnalyticsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseAnalyticsProvider newInstance() {
    return new FirebaseAnalyticsProvider();
  }

  private static final class InstanceHolder {
    private static final FirebaseAnalyticsProvider_Factory INSTANCE = new FirebaseAnalyticsProvider_Factory();
  }
}
