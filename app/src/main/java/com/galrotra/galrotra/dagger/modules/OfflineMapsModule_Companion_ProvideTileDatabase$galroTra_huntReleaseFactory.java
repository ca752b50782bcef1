/*
 * Supplies the tile SQLiteDatabase returned by
 * OfflineMapsModule.Companion.provideTileDatabase$galroTra_huntRelease for a Context.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The class name and the companion method share the $galroTra_huntRelease suffix. Renaming the
 * method means changing the call below as well.
 */
public final class OfflineMapsModule_Companion_ProvideTileDatabase$galroTra_huntReleaseFactory implements Provider<SQLiteDatabase> {
    private final Provider<Context> contextProvider;

    public OfflineMapsModule_Companion_ProvideTileDatabase$galroTra_huntReleaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SQLiteDatabase get() {
        // Each get() calls the companion again, and this class keeps no database handle.
        return provideTileDatabase$galroTra_huntRelease(contextProvider.get());
    }

    public static SQLiteDatabase provideTileDatabase$galroTra_huntRelease(Context context) {
        // A null SQLiteDatabase throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(OfflineMapsModule.Companion.provideTileDatabase$galroTra_huntRelease(context));
    }
}
