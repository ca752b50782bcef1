/*
 * Builds MarkupRepository objects from five dependencies: the database manager, XgpsAPI, waypoint
 * icons, preferences datasource and SplitSDKProvider. The factory keeps one provider per
 * dependency, and get() resolves all five on each call and passes them to newInstance, which
 * forwards them to the repository constructor in the same order. create() and the constructor only
 * store the providers.
 */
package com.galrotra.galrotra.markups;

import com.galrotra.galrotra.data.DatabaseManager;
import com.galrotra.galrotra.waypoints.AppWaypointIcons;
import com.galrotra.galrotra.preferences.PreferencesDatasource;
import com.galrotra.galrotra.retrofit.XgpsAPI;
import com.galrotra.galrotra.split.SplitSDKProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkupRepository_Factory implements Factory<MarkupRepository> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<XgpsAPI> xgpsAPIProvider;

  /**
   * Named appWaypointsProvider, but it yields AppWaypointIcons, which becomes the constructor's
   * third argument.
   */
  private final Provider<AppWaypointIcons> appWaypointsProvider;

  private final Provider<PreferencesDatasource> preferencesDatasourceProvider;

  private final Provider<SplitSDKProvider> splitSDKProvider;

  public MarkupRepository_Factory(Provider<DatabaseManager> databaseManagerProvider,
      Provider<XgpsAPI> xgpsAPIProvider, Provider<AppWaypointIcons> appWaypointsProvider,
      Provider<PreferencesDatasource> preferencesDatasourceProvider,
      Provider<SplitSDKProvider> splitSDKProvider) {
    this.databaseManagerProvider = databaseManagerProvider;
    this.xgpsAPIProvider = xgpsAPIProvider;
    this.appWaypointsProvider = appWaypointsProvider;
    this.preferencesDatasourceProvider = preferencesDatasourceProvider;
    this.splitSDKProvider = splitSDKProvider;
  }

  @Override
  public MarkupRepository get() {
    // Argument order here must match newInstance's parameter list; Java evaluates the provider
    // calls left to right, so the database manager is resolved first and the SplitSDKProvider
    // last.
    return newInstance(databaseManagerProvider.get(), xgpsAPIProvider.get(), appWaypointsProvider.get(), preferencesDatasourceProvider.get(), splitSDKProvider.get());
  }

  public static MarkupRepository_Factory create(Provider<DatabaseManager> databaseManagerProvider,
      Provider<XgpsAPI> xgpsAPIProvider, Provider<AppWaypointIcons> appWaypointsProvider,
      Provider<PreferencesDatasource> preferencesDatasourceProvider,
      Provider<SplitSDKProvider> splitSDKProvider) {
    return new MarkupRepository_Factory(databaseManagerProvider, xgpsAPIProvider, appWaypointsProvider, preferencesDatasourceProvider, splitSDKProvider);
  }

  public static MarkupRepository newInstance(DatabaseManager databaseManager, XgpsAPI xgpsAPI,
      AppWaypointIcons appWaypointIcons, PreferencesDatasource preferencesDatasource,
      SplitSDKProvider splitSDK) {
    // The parameter named splitSDK receives the SplitSDKProvider fetched in get().
    return new MarkupRepository(databaseManager, xgpsAPI, appWaypointIcons, preferencesDatasource, splitSDK);
  }
}
