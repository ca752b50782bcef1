/*
 * Produces the offline style URL from the HttpUrl that apiUrlProvider supplies, via
 * OfflineMapsModule.Companion.provideStyleUrl, and returns it after a null check.
 */
package com.galrotra.galrotra.dagger.modules;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.HttpUrl;

public final class OfflineMapsModule_Companion_ProvideStyleUrlFactory implements Provider<HttpUrl> {
    private final Provider<HttpUrl> apiUrlProvider;

    public OfflineMapsModule_Companion_ProvideStyleUrlFactory(Provider<HttpUrl> apiUrlProvider) {
        this.apiUrlProvider = apiUrlProvider;
    }

    @Override
    public HttpUrl get() {
        // The input HttpUrl is fetched anew on each get(), so no earlier URL is held here.
        return provideStyleUrl(apiUrlProvider.get());
    }

    public static HttpUrl provideStyleUrl(HttpUrl apiUrl) {
        return Preconditions.checkNotNullFromProvides(OfflineMapsModule.Companion.provideStyleUrl(apiUrl));
    }
}
