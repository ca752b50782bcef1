/*
 * Supplies a Facebook CallbackManager to Dagger by asking AppModule.INSTANCE for one and rejecting
 * a null result. Both get() and the static method go through that one call, so each request
 * reaches the module anew.
 */
package com.galrotra.galrotra.dagger.modules;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCallbackManagerFactory implements Factory<CallbackManager> {
  @Override
  public CallbackManager get() {
    return provideCallbackManager();
  }

  public static CallbackManager provideCallbackManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCallbackManager());
  }
}
