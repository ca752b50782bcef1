/*
 * Builds TilestoreSyncRepository from a Context and a ViewerRepository, each drawn from its own
 * Provider. get resolves both providers on every call and forwards them to newInstance, so each
 * call yields a new repository object. create only wraps the two providers in a factory and
 * resolves nothing.
 */
package com.galrotra.galrotra.offline.storage;

import android.content.Context;

import com.galrotra.galrotra.account.ViewerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TilestoreSyncRepository_Factory implements Factory<TilestoreSyncRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  public TilestoreSyncRepository_Factory(Provider<Context> contextProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
  }

  @Override
  public TilestoreSyncRepository get() {
    // Providers are read in constructor parameter order, context first and then the viewer
    // repository; if the first throws, the second is never read.
    return newInstance(contextProvider.get(), viewerRepositoryProvider.get());
  }

  public static TilestoreSyncRepository_Factory create(Provider<Context> contextProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    return new TilestoreSyncRepository_Factory(contextProvider, viewerRepositoryProvider);
  }

  public static TilestoreSyncRepository newInstance(Context context,
      ViewerRepository viewerRepository) {
    return new TilestoreSyncRepository(context, viewerRepository);
  }
}
