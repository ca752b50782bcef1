/*
 * Builds the authenticated OkHttpClient. get() takes eight inputs from their providers: a base
 * client, a Cache, the authorization, cache-header, identity and sharing interceptors, an
 * IdentityAuthenticator and an OnxFlipperHelper. It passes them to
 * ClientModule.provideAuthenticatedOkHttpClient. How these pieces are attached to the client is
 * decided in ClientModule. Here the providers are only wired to that call, and a null result is
 * rejected.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.core.network.http.SharingNetworkInterceptor;
import com.galrotra.flipper.util.OnxFlipperHelper;
import com.galrotra.identity.data.network.okhttp.IdentityAuthenticator;
import com.galrotra.identity.data.network.okhttp.IdentityInterceptor;
import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor;
import com.galrotra.galrotra.dagger.modules.interceptors.CacheHeaderInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class ClientModule_ProvideAuthenticatedOkHttpClientFactory implements Provider<OkHttpClient> {
    /**
     * The class stores providers, not their values, so no dependency is created until get() runs,
     * and no client is ever kept in this class.
     */
    private final Provider<OkHttpClient> baseOkHttpClientProvider;

    private final Provider<Cache> cacheProvider;

    private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

    private final Provider<CacheHeaderInterceptor> cacheHeaderInterceptorProvider;

    private final Provider<IdentityAuthenticator> identityAuthenticatorProvider;

    private final Provider<IdentityInterceptor> identityInterceptorProvider;

    private final Provider<OnxFlipperHelper> onxFlipperHelperProvider;

    private final Provider<SharingNetworkInterceptor> sharingNetworkInterceptorProvider;

    public ClientModule_ProvideAuthenticatedOkHttpClientFactory(Provider<OkHttpClient> baseOkHttpClientProvider, Provider<Cache> cacheProvider, Provider<AuthorizationInterceptor> authorizationInterceptorProvider, Provider<CacheHeaderInterceptor> cacheHeaderInterceptorProvider, Provider<IdentityAuthenticator> identityAuthenticatorProvider, Provider<IdentityInterceptor> identityInterceptorProvider, Provider<OnxFlipperHelper> onxFlipperHelperProvider, Provider<SharingNetworkInterceptor> sharingNetworkInterceptorProvider) {
        this.baseOkHttpClientProvider = baseOkHttpClientProvider;
        this.cacheProvider = cacheProvider;
        this.authorizationInterceptorProvider = authorizationInterceptorProvider;
        this.cacheHeaderInterceptorProvider = cacheHeaderInterceptorProvider;
        this.identityAuthenticatorProvider = identityAuthenticatorProvider;
        this.identityInterceptorProvider = identityInterceptorProvider;
        this.onxFlipperHelperProvider = onxFlipperHelperProvider;
        this.sharingNetworkInterceptorProvider = sharingNetworkInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates these arguments left to right, so the base client is fetched first and
        // the sharing interceptor last. Every get() repeats all eight lookups and asks
        // ClientModule for a client again.
        return provideAuthenticatedOkHttpClient(baseOkHttpClientProvider.get(), cacheProvider.get(), authorizationInterceptorProvider.get(), cacheHeaderInterceptorProvider.get(), identityAuthenticatorProvider.get(), identityInterceptorProvider.get(), onxFlipperHelperProvider.get(), sharingNetworkInterceptorProvider.get());
    }

    /**
     * This static form is for callers that already hold the eight values. It bypasses the
     * providers but still applies the same null check.
     */
    public static OkHttpClient provideAuthenticatedOkHttpClient(OkHttpClient baseOkHttpClient, Cache cache, AuthorizationInterceptor authorizationInterceptor, CacheHeaderInterceptor cacheHeaderInterceptor, IdentityAuthenticator identityAuthenticator, IdentityInterceptor identityInterceptor, OnxFlipperHelper onxFlipperHelper, SharingNetworkInterceptor sharingNetworkInterceptor) {
        // checkNotNullFromProvides throws NullPointerException if ClientModule returns null, so no
        // caller ever receives a null client.
        return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideAuthenticatedOkHttpClient(baseOkHttpClient, cache, authorizationInterceptor, cacheHeaderInterceptor, identityAuthenticator, identityInterceptor, onxFlipperHelper, sharingNetworkInterceptor));
    }
}
