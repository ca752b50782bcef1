/*
 * Supplies a WapiServerInterceptor. get() takes a ViewerRepository, a CoroutineScope, an
 * IdentityClient and a WeatherDao from their providers and passes them, in that order, to
 * InterceptorsModule.provideWapiServerInterceptor. It returns the module's result after a null
 * check.
 */
package com.galrotra.galrotra.dagger.modules;

import com.galrotra.identity.sdk.external.IdentityClient;
import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.data.dao.dbflow.WeatherDao;
import com.galrotra.galrotra.map.interceptors.WapiServerInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class InterceptorsModule_ProvideWapiServerInterceptorFactory implements Provider<WapiServerInterceptor> {
    private final Provider<ViewerRepository> viewerRepositoryProvider;

    /**
     * The CoroutineScope is handed to the module along with the other inputs. Which scope arrives
     * depends only on what coroutineScopeProvider is bound to.
     */
    private final Provider<CoroutineScope> coroutineScopeProvider;

    private final Provider<IdentityClient> identityClientProvider;

    private final Provider<WeatherDao> weatherDaoProvider;

    public InterceptorsModule_ProvideWapiServerInterceptorFactory(Provider<ViewerRepository> viewerRepositoryProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<IdentityClient> identityClientProvider, Provider<WeatherDao> weatherDaoProvider) {
        this.viewerRepositoryProvider = viewerRepositoryProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.identityClientProvider = identityClientProvider;
        this.weatherDaoProvider = weatherDaoProvider;
    }

    @Override
    public WapiServerInterceptor get() {
        // No instance is cached here. A second get() fetches all four inputs again and calls the
        // module anew.
        return provideWapiServerInterceptor(viewerRepositoryProvider.get(), coroutineScopeProvider.get(), identityClientProvider.get(), weatherDaoProvider.get());
    }

    /**
     * This static form skips the providers; a null from the module still throws
     * NullPointerException.
     */
    public static WapiServerInterceptor provideWapiServerInterceptor(ViewerRepository viewerRepository, CoroutineScope coroutineScope, IdentityClient identityClient, WeatherDao weatherDao) {
        return Preconditions.checkNotNullFromProvides(InterceptorsModule.INSTANCE.provideWapiServerInterceptor(viewerRepository, coroutineScope, identityClient, weatherDao));
    }
}
