/*
 * Builds MapQueryContainerViewModel instances for Dagger from a provider of the search repository.
 * The static create wraps a provider in this factory, and each get asks that provider for a
 * repository and passes it to newInstance, which calls the constructor directly.
 */
package com.galrotra.galrotra.featurequery;

import com.galrotra.galrotra.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapQueryContainerViewModel_Factory implements Factory<MapQueryContainerViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public MapQueryContainerViewModel_Factory(
      Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public MapQueryContainerViewModel get() {
    // Nothing is cached, so every call yields a new view model.
    return newInstance(searchRepositoryProvider.get());
  }

  public static MapQueryContainerViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new MapQueryContainerViewModel_Factory(searchRepositoryProvider);
  }

  public static MapQueryContainerViewModel newInstance(SearchRepository searchRepository) {
    return new MapQueryContainerViewModel(searchRepository);
  }
}
