/*
 * Static setters that each write one dependency straight into a field of an existing
 * SearchFragment and return nothing. Because they assign the fields directly from this package,
 * those fields cannot be private. Each setter is independent of the others, so the caller chooses
 * the order.
 */
package com.galrotra.galrotra.search;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.map.usecases.FetchMapAnnotationManagerUseCase;
import com.galrotra.galrotra.retrofit.SearchV2API;

public final class SearchFragment_MembersInjector {
  public static void injectSearchEventManager(SearchFragment instance,
      SearchEventManager searchEventManager) {
    instance.searchEventManager = searchEventManager;
  }

  public static void injectFetchMapAnnotationManager(SearchFragment instance,
      FetchMapAnnotationManagerUseCase fetchMapAnnotationManager) {
    instance.fetchMapAnnotationManager = fetchMapAnnotationManager;
  }

  public static void injectSearchV2API(SearchFragment instance, SearchV2API searchV2API) {
    instance.searchV2API = searchV2API;
  }

  public static void injectViewerRepository(SearchFragment instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}
