/*
 * Builds MainActivityViewModel instances for Dagger from six providers: connectivity,
 * offline-maps, search, rich-content and viewer repositories, plus an application Context. The
 * constructor and create only store the providers. Each get() call asks every provider for a value
 * and passes the values, in that fixed order, to newInstance, which calls the view model's
 * constructor. Whether the dependencies are shared or fresh depends on the providers themselves,
 * but every get() builds a new view model.
 */
package com.galrotra.galrotra;

import android.content.Context;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.connectivity.ConnectivityRepository;
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository;
import com.galrotra.galrotra.offline.OfflineMapsRepository;
import com.galrotra.galrotra.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<OfflineMapsRepository> offlineMapsRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<RichContentRepository> richContentRepositoryProvider;

  private final Provider<ViewerRepository> viewerRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public MainActivityViewModel_Factory(Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RichContentRepository> richContentRepositoryProvider,
      Provider<ViewerRepository> viewerRepositoryProvider, Provider<Context> appContextProvider) {
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.offlineMapsRepositoryProvider = offlineMapsRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.richContentRepositoryProvider = richContentRepositoryProvider;
    this.viewerRepositoryProvider = viewerRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  /**
   * Resolves the providers in argument order on every call and caches nothing, so a provider that
   * throws stops construction before the view model exists.
   */
  @Override
  public MainActivityViewModel get() {
    return newInstance(connectivityRepositoryProvider.get(), offlineMapsRepositoryProvider.get(), searchRepositoryProvider.get(), richContentRepositoryProvider.get(), viewerRepositoryProvider.get(), appContextProvider.get());
  }

  /**
   * Static equivalent of the constructor; it takes the same six providers in the same order and
   * returns a new factory each time.
   */
  public static MainActivityViewModel_Factory create(
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<OfflineMapsRepository> offlineMapsRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RichContentRepository> richContentRepositoryProvider,
      Provider<ViewerRepository> viewerRepositoryProvider, Provider<Context> appContextProvider) {
    return new MainActivityViewModel_Factory(connectivityRepositoryProvider, offlineMapsRepositoryProvider, searchRepositoryProvider, richContentRepositoryProvider, viewerRepositoryProvider, appContextProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without providers; get()
   * delegates here, so both paths share one constructor call and one argument order.
   */
  public static MainActivityViewModel newInstance(
      ConnectivityRepository connectivityRepository, OfflineMapsRepository offlineMapsRepository,
      SearchRepository searchRepository, RichContentRepository richContentRepository,
      ViewerRepository viewerRepository, Context appContext) {
    return new MainActivityViewModel(connectivityRepository, offlineMapsRepository, searchRepository, richContentRepository, viewerRepository, appContext);
  }
}
