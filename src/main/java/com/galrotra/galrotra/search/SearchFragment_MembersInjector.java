package com.galrotra.galrotra.search;

import com.galrotra.galrotra.map.usecases.FetchMapAnnotationManagerUseCase;

/**
 * Writes straight into SearchFragment fields, so those fields must stay visible to this package. A
 * null argument is stored without any check.
 */
public final class SearchFragment_MembersInjector {
  public static void injectSearchEventManager(SearchFragment instance,
      SearchEventManager searchEventManager) {
    instance.searchEventManager = searchEventManager;
  }

  public static void injectFetchMapAnnotationManager(SearchFragment instance,
      FetchMapAnnotationManagerUseCase fetchMapAnnotationManager) {
    instance.fetchMapAnnotationManager = fetchMapAnnotationManager;
  }
}
