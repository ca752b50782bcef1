/*
 * Builds LayersParentViewModel objects for Dagger. The factory holds two providers, and each get()
 * call pulls one Application and one ViewerRepository from them and passes both to newInstance,
 * which calls the view model's constructor. No state is kept between calls besides the two
 * providers.
 */
package com.galrotra.galrotra.layers;

import android.app.Application;

import com.galrotra.galrotra.account.ViewerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LayersParentViewModel_Factory implements Factory<LayersParentViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  public LayersParentViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
  }

  @Override
  public LayersParentViewModel get() {
    // Both providers are asked at call time, so every get() builds a new view model from whatever
    // they return then.
    return newInstance(applicationProvider.get(), viewerRepositoryProvider.get());
  }

  public static LayersParentViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ViewerRepository> viewerRepositoryProvider) {
    return new LayersParentViewModel_Factory(applicationProvider, viewerRepositoryProvider);
  }

  public static LayersParentViewModel newInstance(Application application,
      ViewerRepository viewerRepository) {
    return new LayersParentViewModel(application, viewerRepository);
  }
}
