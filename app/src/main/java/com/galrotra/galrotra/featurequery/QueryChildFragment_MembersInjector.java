/*
 * Stores a given preferences datasource into a query child fragment's field, without any null
 * check.
 */
package com.galrotra.galrotra.featurequery;

import com.galrotra.galrotra.preferences.PreferencesDatasource;

public final class QueryChildFragment_MembersInjector {
  public static void injectPreferencesDatasource(QueryChildFragment instance,
      PreferencesDatasource preferencesDatasource) {
    instance.preferencesDatasource = preferencesDatasource;
  }
}
