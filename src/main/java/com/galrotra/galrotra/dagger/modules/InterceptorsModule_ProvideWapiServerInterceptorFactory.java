package com.galrotra.galrotra.dagger.modules;

import com.galrotra.identity.sdk.external.IdentityClient;
import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.data.dao.dbflow.WeatherDao;
import com.galrotra.galrotra.map.interceptors.WapiServerInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class InterceptorsModule_ProvideWapiServerInterceptorFactory implements Provider {
    /**
     * The coroutineScope is forwarded, not created here, so whoever supplies it decides its
     * lifetime. A null interceptor from the module throws NullPointerException.
     */
    public static WapiServerInterceptor provideWapiServerInterceptor(ViewerRepository viewerRepository, CoroutineScope coroutineScope, IdentityClient identityClient, WeatherDao weatherDao) {
        return Preconditions.checkNotNullFromProvides(InterceptorsModule.INSTANCE.provideWapiServerInterceptor(viewerRepository, coroutineScope, identityClient, weatherDao));
    }
}
