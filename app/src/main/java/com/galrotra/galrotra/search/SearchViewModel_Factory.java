/*
 * Builds SearchViewModel from a ConnectivityRepository, a SearchRepository and an application
 * Context, each held as a Provider. get resolves all three providers in constructor order and
 * forwards them to newInstance, which calls the constructor. create only bundles the providers
 * into a factory. Because get reads the providers on each call, every call yields a new view model
 * built from whatever instances the providers return at that moment.
 */
package com.galrotra.galrotra.search;

import android.content.Context;

import com.galrotra.galrotra.connectivity.ConnectivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public SearchViewModel_Factory(Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider, Provider<Context> appContextProvider) {
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SearchViewModel get() {
    // Argument order must match the SearchViewModel constructor: connectivity repository, then
    // search repository, then context.
    return newInstance(connectivityRepositoryProvider.get(), searchRepositoryProvider.get(), appContextProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider, Provider<Context> appContextProvider) {
    return new SearchViewModel_Factory(connectivityRepositoryProvider, searchRepositoryProvider, appContextProvider);
  }

  public static SearchViewModel newInstance(ConnectivityRepository connectivityRepository,
      SearchRepository searchRepository, Context appContext) {
    return new SearchViewModel(connectivityRepository, searchRepository, appContext);
  }
}
