/*
 * Supplies an Android SQLiteDatabase built from a Context by OfflineMapsModule.INSTANCE. get()
 * resolves the Context on each call and passes it to the static method, which rejects a null
 * database.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineMapsModule_ProvideTileDatabase$galroTra_huntReleaseFactory implements Factory<SQLiteDatabase> {
  private final Provider<Context> applicationContextProvider;

  public OfflineMapsModule_ProvideTileDatabase$galroTra_huntReleaseFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SQLiteDatabase get() {
    // The database is requested anew on every get(); this factory keeps no open handle, so whether
    // a database is shared depends on the module.
    return provideTileDatabase$galroTra_huntRelease(applicationContextProvider.get());
  }

  /**
   * The unusual name, including its dollar sign, must match the module's method exactly, because
   * the call below refers to it.
   */
  public static SQLiteDatabase provideTileDatabase$galroTra_huntRelease(
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(OfflineMapsModule.INSTANCE.provideTileDatabase$galroTra_huntRelease(applicationContext));
  }
}
