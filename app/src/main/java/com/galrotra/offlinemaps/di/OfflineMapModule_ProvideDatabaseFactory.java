/*
 * Supplies an OfflineMapDatabase to Dagger by taking the Application from its provider and passing
 * it to OfflineMapModule's provideDatabase.
 */
package com.galrotra.offlinemaps.di;

import android.app.Application;

import com.galrotra.offlinemaps.data.database.OfflineMapDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineMapModule_ProvideDatabaseFactory implements Factory<OfflineMapDatabase> {
  private final Provider<Application> appProvider;

  public OfflineMapModule_ProvideDatabaseFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public OfflineMapDatabase get() {
    // Each call re-reads the provider and asks the module again; no instance is kept here.
    return provideDatabase(appProvider.get());
  }

  public static OfflineMapDatabase provideDatabase(Application app) {
    // A null from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(OfflineMapModule.INSTANCE.provideDatabase(app));
  }
}
