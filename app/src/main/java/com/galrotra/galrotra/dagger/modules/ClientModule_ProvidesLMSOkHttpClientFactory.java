package com.galrotra.galrotra.dagger.modules;

import com.galrotra.flipper.util.OnxFlipperHelper;
import com.galrotra.galrotra.layers.lms.LmsNetworkInterceptor;
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ClientModule_ProvidesLMSOkHttpClientFactory implements Provider {
    /**
     * Arguments pass through in declared order. A null client from ClientModule throws
     * NullPointerException when it is provided.
     */
    public static OkHttpClient providesLMSOkHttpClient(OkHttpClient okHttpClient, LmsNetworkInterceptor lmsNetworkInterceptor, ONXEnvironmentInterceptor onxEnvironmentInterceptor, OnxFlipperHelper onxFlipperHelper) {
        return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.providesLMSOkHttpClient(okHttpClient, lmsNetworkInterceptor, onxEnvironmentInterceptor, onxFlipperHelper));
    }
}
