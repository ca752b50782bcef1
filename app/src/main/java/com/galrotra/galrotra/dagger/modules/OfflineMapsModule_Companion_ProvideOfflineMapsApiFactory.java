/*
 * Supplies OfflineMapsApi by combining an ONXMapHttpService and a base URL String through
 * OfflineMapsModule.Companion.provideOfflineMapsApi.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.offlinemaps.OfflineMapsApi;
import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineMapsModule_Companion_ProvideOfflineMapsApiFactory implements Provider<OfflineMapsApi> {
    private final Provider<ONXMapHttpService> mapHttpServiceProvider;

    /**
     * A plain String provider: the value is whatever String binding the graph supplies for this
     * parameter. It is neither parsed nor checked here.
     */
    private final Provider<String> baseUrlProvider;

    public OfflineMapsModule_Companion_ProvideOfflineMapsApiFactory(Provider<ONXMapHttpService> mapHttpServiceProvider, Provider<String> baseUrlProvider) {
        this.mapHttpServiceProvider = mapHttpServiceProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public OfflineMapsApi get() {
        // The map HTTP service is fetched before the URL, and both are fetched again on each
        // get().
        return provideOfflineMapsApi(mapHttpServiceProvider.get(), baseUrlProvider.get());
    }

    public static OfflineMapsApi provideOfflineMapsApi(ONXMapHttpService mapHttpService, String baseUrl) {
        // Only a null OfflineMapsApi is rejected, with NullPointerException.
        return Preconditions.checkNotNullFromProvides(OfflineMapsModule.Companion.provideOfflineMapsApi(mapHttpService, baseUrl));
    }
}
