/*
 * Creates MapQueryViewModel instances that need a SavedStateHandle known only at creation time,
 * alongside three repositories resolved from providers. The providers stay unread until create
 * runs, so each create call fetches the repositories then and pairs them with the handle it is
 * given.
 */
package com.galrotra.galrotra.featurequery.richcontent;

import androidx.lifecycle.SavedStateHandle;

import com.galrotra.galrotra.dagger.AssistedSavedStateViewModelFactory;
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository;
import com.galrotra.galrotra.map.MapRepository;
import com.galrotra.galrotra.search.SearchRepository;

import javax.inject.Provider;

public final class MapQueryViewModel_AssistedFactory implements AssistedSavedStateViewModelFactory {
  private final Provider<MapRepository> mapRepository;

  private final Provider<RichContentRepository> richContentRepository;

  private final Provider<SearchRepository> searchRepository;

  public MapQueryViewModel_AssistedFactory(Provider<MapRepository> mapRepository,
      Provider<RichContentRepository> richContentRepository,
      Provider<SearchRepository> searchRepository) {
    this.mapRepository = mapRepository;
    this.richContentRepository = richContentRepository;
    this.searchRepository = searchRepository;
  }

  @Override
  public MapQueryViewModel create(SavedStateHandle handle) {
    // Argument order must match the view model's constructor: map, rich content, search, then the
    // handle.
    return new MapQueryViewModel(mapRepository.get(), richContentRepository.get(), searchRepository.get(), handle);
  }
}
