package com.galrotra.galrotra.dagger.modules;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineMapsModule_Companion_ProvideTileDatabase$galroTra_huntReleaseFactory implements Provider {
    /**
     * A null SQLiteDatabase from the Companion throws NullPointerException here instead of
     * reaching callers.
     */
    public static SQLiteDatabase provideTileDatabase$galroTra_huntRelease(Context context) {
        return Preconditions.checkNotNullFromProvides(OfflineMapsModule.Companion.provideTileDatabase$galroTra_huntRelease(context));
    }
}
