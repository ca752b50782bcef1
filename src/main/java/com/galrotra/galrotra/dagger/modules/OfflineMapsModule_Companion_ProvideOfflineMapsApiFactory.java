package com.galrotra.galrotra.dagger.modules;

import com.galrotra.offlinemaps.OfflineMapsApi;
import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineMapsModule_Companion_ProvideOfflineMapsApiFactory implements Provider {
    /**
     * baseUrl is a plain String and is passed through as given. A null API object throws
     * NullPointerException.
     */
    public static OfflineMapsApi provideOfflineMapsApi(ONXMapHttpService mapHttpService, String baseUrl) {
        return Preconditions.checkNotNullFromProvides(OfflineMapsModule.Companion.provideOfflineMapsApi(mapHttpService, baseUrl));
    }
}
