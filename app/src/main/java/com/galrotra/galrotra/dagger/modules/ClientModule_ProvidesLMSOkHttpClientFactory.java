/*
 * Supplies the OkHttpClient used for LMS requests. get() takes an existing OkHttpClient, an
 * LmsNetworkInterceptor, an ONXEnvironmentInterceptor and an OnxFlipperHelper from their
 * providers, in that order. It passes them to ClientModule.providesLMSOkHttpClient and returns the
 * result after a null check.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.flipper.util.OnxFlipperHelper;
import com.galrotra.galrotra.layers.lms.LmsNetworkInterceptor;
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ClientModule_ProvidesLMSOkHttpClientFactory implements Provider<OkHttpClient> {
    /**
     * The incoming client is only an input to ClientModule; what the returned client takes from it
     * is decided there, not here.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<LmsNetworkInterceptor> lmsNetworkInterceptorProvider;

    private final Provider<ONXEnvironmentInterceptor> onxEnvironmentInterceptorProvider;

    private final Provider<OnxFlipperHelper> onxFlipperHelperProvider;

    public ClientModule_ProvidesLMSOkHttpClientFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<LmsNetworkInterceptor> lmsNetworkInterceptorProvider, Provider<ONXEnvironmentInterceptor> onxEnvironmentInterceptorProvider, Provider<OnxFlipperHelper> onxFlipperHelperProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.lmsNetworkInterceptorProvider = lmsNetworkInterceptorProvider;
        this.onxEnvironmentInterceptorProvider = onxEnvironmentInterceptorProvider;
        this.onxFlipperHelperProvider = onxFlipperHelperProvider;
    }

    @Override
    public OkHttpClient get() {
        // No value is kept between calls, so each get() repeats all four provider lookups and the
        // module call.
        return providesLMSOkHttpClient(okHttpClientProvider.get(), lmsNetworkInterceptorProvider.get(), onxEnvironmentInterceptorProvider.get(), onxFlipperHelperProvider.get());
    }

    /**
     * This static form is for callers that already hold the four values. A null from the module
     * still fails with NullPointerException.
     */
    public static OkHttpClient providesLMSOkHttpClient(OkHttpClient okHttpClient, LmsNetworkInterceptor lmsNetworkInterceptor, ONXEnvironmentInterceptor onxEnvironmentInterceptor, OnxFlipperHelper onxFlipperHelper) {
        return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.providesLMSOkHttpClient(okHttpClient, lmsNetworkInterceptor, onxEnvironmentInterceptor, onxFlipperHelper));
    }
}
