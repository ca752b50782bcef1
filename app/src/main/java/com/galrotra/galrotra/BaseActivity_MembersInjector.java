/*
 * Assigns the given InjectingSavedStateViewModelFactory to a BaseActivity's
 * injectingViewModelFactory field, which must therefore not be private.
 */
package com.galrotra.galrotra;

import com.galrotra.galrotra.dagger.InjectingSavedStateViewModelFactory;

public final class BaseActivity_MembersInjector {
  public static void injectInjectingViewModelFactory(BaseActivity instance,
      InjectingSavedStateViewModelFactory injectingViewModelFactory) {
    instance.injectingViewModelFactory = injectingViewModelFactory;
  }
}
