/*
 * Builds ParcelDatasource objects for Dagger from a coroutine dispatcher, a MarkupRepository and a
 * Synchronizer by passing them to PrivateLandFavoriteRepositoryModule's provider method. The
 * instance path, get, resolves the three injected providers and forwards their values to the
 * static method, which callers holding ready-made values can also use directly. Both paths end in
 * a null check on what the module returns.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.di;

import com.galrotra.galrotra.content.data.repository.MarkupRepository;
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.ParcelDatasource;
import com.galrotra.galrotra.sync.Synchronizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PrivateLandFavoriteRepositoryModule_ProvidePrivateLandDatasourceFactory implements Factory<ParcelDatasource> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<MarkupRepository> markupRepositoryProvider;

  private final Provider<Synchronizer> synchronizerProvider;

  public PrivateLandFavoriteRepositoryModule_ProvidePrivateLandDatasourceFactory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MarkupRepository> markupRepositoryProvider,
      Provider<Synchronizer> synchronizerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.markupRepositoryProvider = markupRepositoryProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  @Override
  public ParcelDatasource get() {
    // Nothing is cached here: each call reads all three providers again, in dispatcher,
    // repository, synchronizer order, and asks the module for a fresh result.
    return providePrivateLandDatasource(ioDispatcherProvider.get(), markupRepositoryProvider.get(), synchronizerProvider.get());
  }

  public static ParcelDatasource providePrivateLandDatasource(
      CoroutineDispatcher ioDispatcher, MarkupRepository markupRepository,
      Synchronizer synchronizer) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null,
    // so callers never receive a null datasource.
    return Preconditions.checkNotNullFromProvides(PrivateLandFavoriteRepositoryModule.INSTANCE.providePrivateLandDatasource(ioDispatcher, markupRepository, synchronizer));
  }
}
