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

public final class ClientModule_ProvideAuthenticatedOkHttpClientFactory implements Provider {
    /**
     * Every dependency goes to ClientModule unchanged and in declared order. The only added check
     * is on the module's result: null throws NullPointerException when the client is provided.
     */
    public static OkHttpClient provideAuthenticatedOkHttpClient(OkHttpClient baseOkHttpClient, Cache cache, AuthorizationInterceptor authorizationInterceptor, CacheHeaderInterceptor cacheHeaderInterceptor, IdentityAuthenticator identityAuthenticator, IdentityInterceptor identityInterceptor, OnxFlipperHelper onxFlipperHelper, SharingNetworkInterceptor sharingNetworkInterceptor) {
        return Preconditions.checkNotNullFromProvides(ClientModule.INSTANCE.provideAuthenticatedOkHttpClient(baseOkHttpClient, cache, authorizationInterceptor, cacheHeaderInterceptor, identityAuthenticator, identityInterceptor, onxFlipperHelper, sharingNetworkInterceptor));
    }
}
