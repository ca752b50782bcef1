/*
 * Supplies MapQueryViewModel_AssistedFactory instances to Dagger. It keeps the map, rich content
 * and search repository providers and passes the providers themselves, not their values, to
 * newInstance, so no repository is resolved when the assisted factory is built; resolution waits
 * until that factory's create is called with a SavedStateHandle.
 */
package com.galrotra.galrotra.featurequery.richcontent;

import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository;
import com.galrotra.galrotra.map.MapRepository;
import com.galrotra.galrotra.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapQueryViewModel_AssistedFactory_Factory implements Factory<MapQueryViewModel_AssistedFactory> {
  private final Provider<MapRepository> mapRepositoryProvider;

  private final Provider<RichContentRepository> richContentRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public MapQueryViewModel_AssistedFactory_Factory(Provider<MapRepository> mapRepositoryProvider,
      Provider<RichContentRepository> richContentRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.richContentRepositoryProvider = richContentRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public MapQueryViewModel_AssistedFactory get() {
    // Unlike the single-repository factories, get hands over providers rather than calling get on
    // them, deferring repository lookup to each view model creation.
    return newInstance(mapRepositoryProvider, richContentRepositoryProvider, searchRepositoryProvider);
  }

  public static MapQueryViewModel_AssistedFactory_Factory create(
      Provider<MapRepository> mapRepositoryProvider,
      Provider<RichContentRepository> richContentRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new MapQueryViewModel_AssistedFactory_Factory(mapRepositoryProvider, richContentRepositoryProvider, searchRepositoryProvider);
  }

  public static MapQueryViewModel_AssistedFactory newInstance(
      Provider<MapRepository> mapRepositoryProvider,
      Provider<RichContentRepository> richContentRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    // Each call returns a separate assisted factory that shares the same three providers.
    return new MapQueryViewModel_AssistedFactory(mapRepositoryProvider, richContentRepositoryProvider, searchRepositoryProvider);
  }
}
