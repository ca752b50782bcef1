/*
 * Builds the app's OkHttpClient variants, mostly by calling newBuilder on an injected base client
 * so that each variant keeps the base client's settings and interceptors and adds a cache, an
 * authenticator or more interceptors on top. OkHttp runs application interceptors in the order
 * they were added: addInterceptor appends after the inherited ones, while interceptors().add(0, …)
 * puts one ahead of all of them. Half of the variants also pass their builder to
 * onxFlipperHelper.addFlipperNetworkPlugin just before build. The route client is the exception,
 * since it starts from an empty builder and defines its own timeouts and full interceptor chain.
 */
package com.galrotra.galrotra.dagger.modules

import com.galrotra.core.network.ConstrainedBandwidthInterceptor
import com.galrotra.core.network.ConstrainedBandwidthPolicy
import com.galrotra.core.network.http.MockResponseInterceptor
import com.galrotra.core.network.http.SharingNetworkInterceptor
import com.galrotra.flipper.util.OnxFlipperHelper
import com.galrotra.identity.data.network.okhttp.IdentityAuthenticator
import com.galrotra.identity.data.network.okhttp.IdentityInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.CacheHeaderInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.CacheOnlyInterceptor
import com.galrotra.galrotra.layers.lms.LmsNetworkInterceptor
import com.galrotra.galrotra.map.interceptors.AuthenticationInterceptor
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor
import com.galrotra.routing.di.RouteOkHttpClient
import com.galrotra.routing.network.RouteConfig
import com.galrotra.routing.network.RouteInterceptor

import dagger.Lazy

import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

object ClientModule {

    /**
     * The request chain runs authorization, then identity, then cache-header, then sharing, all
     * after whatever the base client already had. identityAuthenticator is only consulted by
     * OkHttp when a response comes back 401, so it can retry with fresh credentials. The given
     * cache replaces any cache the base client had.
     */
    fun provideAuthenticatedOkHttpClient(
        baseOkHttpClient: OkHttpClient,
        cache: Cache,
        authorizationInterceptor: AuthorizationInterceptor,
        cacheHeaderInterceptor: CacheHeaderInterceptor,
        identityAuthenticator: IdentityAuthenticator,
        identityInterceptor: IdentityInterceptor,
        onxFlipperHelper: OnxFlipperHelper,
        sharingNetworkInterceptor: SharingNetworkInterceptor,
    ) = baseOkHttpClient
        .newBuilder()
        .cache(cache)
        .authenticator(identityAuthenticator)
        .addInterceptor(authorizationInterceptor)
        .addInterceptor(identityInterceptor)
        .addInterceptor(cacheHeaderInterceptor)
        .addInterceptor(sharingNetworkInterceptor)
        .also(onxFlipperHelper::addFlipperNetworkPlugin)
        .build()

    /**
     * Each also block inserts at index 0, so the second insert pushes the first one down: the
     * final order is onxEnvironmentInterceptor, then lmsNetworkInterceptor, then every inherited
     * interceptor. Swapping the two blocks would swap which of the pair runs first.
     */
    fun providesLMSOkHttpClient(
        okHttpClient: OkHttpClient,
        lmsNetworkInterceptor: LmsNetworkInterceptor,
        onxEnvironmentInterceptor: ONXEnvironmentInterceptor,
        onxFlipperHelper: OnxFlipperHelper,
    ): OkHttpClient = okHttpClient
        .newBuilder()
        .also { client ->
            client.interceptors().add(0, lmsNetworkInterceptor)
        }.also { client ->
            client.interceptors().add(0, onxEnvironmentInterceptor)
        }
        .also(onxFlipperHelper::addFlipperNetworkPlugin)
        .build()

    /**
     * The cache-only counterpart of providesMountainProjectOkHttp: it uses the same kind of Cache
     * but appends cacheOnlyInterceptor after the inherited interceptors.
     */
    fun providesMountainProjectCacheOkHttp(
        cache: Cache,
        okHttpClient: OkHttpClient,
        cacheOnlyInterceptor: CacheOnlyInterceptor,
    ): OkHttpClient = okHttpClient
        .newBuilder()
        .cache(cache)
        .addInterceptor(cacheOnlyInterceptor)
        .build()

    /**
     * Only the cache is added; interceptors and timeouts are inherited unchanged from
     * okHttpClient.
     */
    fun providesMountainProjectOkHttp(
        cache: Cache,
        okHttpClient: OkHttpClient,
    ): OkHttpClient = okHttpClient.newBuilder().cache(cache).build()

    /**
     * Adds no cache, authenticator or interceptors of its own, so requests carry only what the
     * base client already attaches.
     */
    fun provideUnauthenticatedOkHttpClient(
        okHttpClient: OkHttpClient,
        onxFlipperHelper: OnxFlipperHelper,
    ): OkHttpClient = okHttpClient
        .newBuilder()
        .also(onxFlipperHelper::addFlipperNetworkPlugin)
        .build()

    @RouteOkHttpClient
    @JvmName("provideRouteOkHttpClient")
    internal fun provideRouteOkHttpClient(
        routeConfig: RouteConfig,
        authenticationInterceptor: AuthenticationInterceptor,
        constrainedBandwidthInterceptorFactory: ConstrainedBandwidthInterceptor.Factory,
        identityInterceptor: IdentityInterceptor,
        mockResponseInterceptor: Lazy<MockResponseInterceptor>,
        sharingNetworkInterceptor: SharingNetworkInterceptor,
        onxEnvironmentInterceptor: ONXEnvironmentInterceptor,
        onxFlipperHelper: OnxFlipperHelper,
    ): OkHttpClient = OkHttpClient
        .Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(RouteInterceptor(routeConfig))
        .addInterceptor(authenticationInterceptor)
        .addInterceptor(onxEnvironmentInterceptor)
        .addInterceptor(sharingNetworkInterceptor)
        .addInterceptor(identityInterceptor)
        .addInterceptor(constrainedBandwidthInterceptorFactory.create(ConstrainedBandwidthPolicy.DISALLOW))
        .apply(onxFlipperHelper::addFlipperNetworkPlugin)
        .build()

    /**
     * Sets the cache and appends sharingNetworkInterceptor after the inherited interceptors.
     */
    fun provideSharingHttpClient(
        okHttpClient: OkHttpClient,
        cache: Cache,
        sharingNetworkInterceptor: SharingNetworkInterceptor,
    ) = okHttpClient
        .newBuilder()
        .cache(cache)
        .addInterceptor(sharingNetworkInterceptor)
        .build()

    /**
     * Identical in construction to providesMountainProjectCacheOkHttp; the injected cache decides
     * which store it reads.
     */
    fun provideSnotelCacheHttpClient(
        okHttpClient: OkHttpClient,
        cache: Cache,
        cacheOnlyInterceptor: CacheOnlyInterceptor,
    ): OkHttpClient = okHttpClient
        .newBuilder()
        .cache(cache)
        .addInterceptor(cacheOnlyInterceptor)
        .build()

    /**
     * The network counterpart of provideSnotelCacheHttpClient, with the cache and without
     * cacheOnlyInterceptor.
     */
    fun provideSnotelHttpClient(
        cache: Cache,
        okHttpClient: OkHttpClient,
    ): OkHttpClient = okHttpClient.newBuilder().cache(cache).build()

    /**
     * Adds no cache; the only change to the base client is the environment interceptor.
     */
    fun provideTelemetryOkHttpClient(
        okHttpClient: OkHttpClient,
        onxEnvironmentInterceptor: ONXEnvironmentInterceptor,
    ): OkHttpClient = okHttpClient
        .newBuilder()
        .apply {
            // Index 0 makes the environment interceptor run before every interceptor inherited
            // from okHttpClient.
            interceptors().add(0, onxEnvironmentInterceptor)
        }
        .build()
}
