package com.galrotra.galrotra.dagger.modules;

import com.galrotra.core.network.ConstrainedBandwidthInterceptor;
import com.galrotra.core.network.http.MockResponseInterceptor;
import com.galrotra.core.network.http.SharingNetworkInterceptor;
import com.galrotra.flipper.util.OnxFlipperHelper;
import com.galrotra.identity.data.network.okhttp.IdentityInterceptor;
import com.galrotra.galrotra.map.interceptors.AuthenticationInterceptor;
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor;
import com.galrotra.routing.network.RouteConfig;

import dagger.Lazy;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ClientModule_ProvideRouteOkHttpClientFactory implements Provider {
    /**
     * mockResponseInterceptor arrives as a Lazy, so building this client does not build it; it is
     * built only if the module calls get(). A null client from the module throws
     * NullPointerException.
     */
    public static OkHttpClient provideRouteOkHttpClient(RouteConfig routeConfig, AuthenticationInterceptor authenticationInterceptor, ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptorFactory, IdentityInterceptor identityInterceptor, Lazy<MockResponseInterceptor> mockResponseInterceptor, SharingNetworkInterceptor sharingNetworkInterceptor, ONXEnvironmentInterceptor onxEnvironmentInterceptor, OnxFlipperHelper onxFlipperHelper) {
        return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideRouteOkHttpClient(routeConfig, authenticationInterceptor, constrainedBandwidthInterceptorFactory, identityInterceptor, mockResponseInterceptor, sharingNetworkInterceptor, onxEnvironmentInterceptor, onxFlipperHelper));
    }
}
