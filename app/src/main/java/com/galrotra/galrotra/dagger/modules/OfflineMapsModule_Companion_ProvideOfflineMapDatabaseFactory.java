/*
 * Supplies the OfflineMapDatabase by passing a Context from contextProvider to
 * OfflineMapsModule.Companion.provideOfflineMapDatabase.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.offlinemaps.data.database.OfflineMapDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineMapsModule_Companion_ProvideOfflineMapDatabaseFactory implements Provider<OfflineMapDatabase> {
    private final Provider<Context> contextProvider;

    public OfflineMapsModule_Companion_ProvideOfflineMapDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public OfflineMapDatabase get() {
        // This class holds no database. Every get() calls the companion again, so any reuse of a
        // single instance is not done here.
        return provideOfflineMapDatabase(contextProvider.get());
    }

    public static OfflineMapDatabase provideOfflineMapDatabase(Context context) {
        // A null database from the companion throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(OfflineMapsModule.Companion.provideOfflineMapDatabase(context));
    }
}
