/*
 * Supplies an OkHttpClient built from a RouteConfig. get() collects the RouteConfig, several
 * interceptors, a ConstrainedBandwidthInterceptor.Factory and an OnxFlipperHelper from their
 * providers and passes them to ClientModule.provideRouteOkHttpClient. The MockResponseInterceptor
 * is the exception: it is handed over as a dagger Lazy. Whether it is ever created therefore
 * depends on whether ClientModule calls get() on that Lazy. The module's result is null-checked
 * before it is returned.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.core.network.ConstrainedBandwidthInterceptor;
import com.galrotra.galrotra.utils.interceptors.MockResponseInterceptor;
import com.galrotra.core.network.http.SharingNetworkInterceptor;
import com.galrotra.flipper.util.OnxFlipperHelper;
import com.galrotra.identity.data.network.okhttp.IdentityInterceptor;
import com.galrotra.galrotra.map.interceptors.AuthenticationInterceptor;
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor;
import com.galrotra.routing.network.RouteConfig;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ClientModule_ProvideRouteOkHttpClientFactory implements Provider<OkHttpClient> {
    private final Provider<RouteConfig> routeConfigProvider;

    private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

    private final Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider;

    private final Provider<IdentityInterceptor> identityInterceptorProvider;

    /**
     * This provider is stored like the others, but get() never calls it directly. It is only
     * wrapped in a Lazy when the client is requested.
     */
    private final Provider<MockResponseInterceptor> mockResponseInterceptorProvider;

    private final Provider<SharingNetworkInterceptor> sharingNetworkInterceptorProvider;

    private final Provider<ONXEnvironmentInterceptor> onxEnvironmentInterceptorProvider;

    private final Provider<OnxFlipperHelper> onxFlipperHelperProvider;

    public ClientModule_ProvideRouteOkHttpClientFactory(Provider<RouteConfig> routeConfigProvider, Provider<AuthenticationInterceptor> authenticationInterceptorProvider, Provider<ConstrainedBandwidthInterceptor.Factory> constrainedBandwidthInterceptorFactoryProvider, Provider<IdentityInterceptor> identityInterceptorProvider, Provider<MockResponseInterceptor> mockResponseInterceptorProvider, Provider<SharingNetworkInterceptor> sharingNetworkInterceptorProvider, Provider<ONXEnvironmentInterceptor> onxEnvironmentInterceptorProvider, Provider<OnxFlipperHelper> onxFlipperHelperProvider) {
        this.routeConfigProvider = routeConfigProvider;
        this.authenticationInterceptorProvider = authenticationInterceptorProvider;
        this.constrainedBandwidthInterceptorFactoryProvider = constrainedBandwidthInterceptorFactoryProvider;
        this.identityInterceptorProvider = identityInterceptorProvider;
        this.mockResponseInterceptorProvider = mockResponseInterceptorProvider;
        this.sharingNetworkInterceptorProvider = sharingNetworkInterceptorProvider;
        this.onxEnvironmentInterceptorProvider = onxEnvironmentInterceptorProvider;
        this.onxFlipperHelperProvider = onxFlipperHelperProvider;
    }

    @Override
    public OkHttpClient get() {
        // Seven providers are asked for their values at once. DoubleCheck.lazy wraps the eighth,
        // so its instance is created on the first Lazy.get() and that same instance is returned
        // afterwards. A fresh Lazy is made on each get(), so this caching covers only the client
        // built in that call.
        return provideRouteOkHttpClient(routeConfigProvider.get(), authenticationInterceptorProvider.get(), constrainedBandwidthInterceptorFactoryProvider.get(), identityInterceptorProvider.get(), DoubleCheck.lazy(mockResponseInterceptorProvider), sharingNetworkInterceptorProvider.get(), onxEnvironmentInterceptorProvider.get(), onxFlipperHelperProvider.get());
    }

    /**
     * Callers using this static form must supply their own Lazy; it does not accept a plain
     * MockResponseInterceptor value.
     */
    public static OkHttpClient provideRouteOkHttpClient(RouteConfig routeConfig, AuthenticationInterceptor authenticationInterceptor, ConstrainedBandwidthInterceptor.Factory constrainedBandwidthInterceptorFactory, IdentityInterceptor identityInterceptor, Lazy<MockResponseInterceptor> mockResponseInterceptor, SharingNetworkInterceptor sharingNetworkInterceptor, ONXEnvironmentInterceptor onxEnvironmentInterceptor, OnxFlipperHelper onxFlipperHelper) {
        // Throws NullPointerException if ClientModule returns null instead of a client.
        return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideRouteOkHttpClient(routeConfig, authenticationInterceptor, constrainedBandwidthInterceptorFactory, identityInterceptor, mockResponseInterceptor, sharingNetworkInterceptor, onxEnvironmentInterceptor, onxFlipperHelper));
    }
}
