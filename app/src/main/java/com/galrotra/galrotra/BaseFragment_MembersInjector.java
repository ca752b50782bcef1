/*
 * Assigns the given InjectingSavedStateViewModelFactory to a BaseFragment's
 * injectingViewModelFactory field, which must therefore not be private.
 */
package com.galrotra.galrotra;

import com.galrotra.galrotra.dagger.InjectingSavedStateViewModelFactory;

public final class BaseFragment_MembersInjector {
  public static void injectInjectingViewModelFactory(BaseFragment instance,
      InjectingSavedStateViewModelFactory injectingViewModelFactory) {
    instance.injectingViewModelFactory = injectingViewModelFactory;
  }
}
