/*
 * Builds the disk caches, OkHttpClients and interceptors that the dependency graph asks for. The
 * signed-in client and AuthorizationInterceptor both look up the login token inside their
 * interceptor, once per request, so neither client holds a token from when it was built.
 * ONXOkHttpClientBuilder collects the header, authorization, error-logging and identity
 * interceptors, and the climbing-guide clients start from its newBuilder() and add their own
 * cache. ClientModule builds the LMS client and InterceptorsModule builds the WAPI interceptor;
 * this object only forwards to them.
 */
package com.galrotra.galrotra.dagger.modules

import android.app.Application
import android.content.Context
import com.galrotra.flipper.util.OnxFlipperHelper
import com.galrotra.identity.data.network.okhttp.IdentityAuthenticator
import com.galrotra.identity.data.network.okhttp.IdentityInterceptor
import com.galrotra.identity.sdk.external.IdentityClient
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.usecases.GetInstallationIdUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.CacheHeaderInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.CacheOnlyInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.OnxHeadersInterceptor
import com.galrotra.galrotra.data.dao.dbflow.WeatherDao
import com.galrotra.galrotra.layers.lms.LmsNetworkInterceptor
import com.galrotra.galrotra.map.interceptors.ONXEnvironmentInterceptor
import com.galrotra.galrotra.map.interceptors.WapiServerInterceptor
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import com.galrotra.galrotra.retrofit.okhttp.ONXOkHttpClientBuilder
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.interceptors.LogNetworkErrorInterceptor
import com.galrotra.galrotra.utils.interceptors.MockResponseInterceptor
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * The app's HTTP clients: the signed-in user's (its login token on each request, through the REST
 * cache), the one used before sign-in, the map's and the feature queries', and the builder of the
 * clients that carry the app's headers, sign-in and identity (the climbing guide's).
 */
object OkHttpClientModule {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes. All four caches here use this limit, each in its own
     * directory under the app's cache directory, so together they may hold four times it.
     */
    private const val XGPS_CACHE_SIZE = 10L * 1024 * 1024

    /**
     * OkHttp drops the least recently used entries once the "xgps" directory passes the limit.
     */
    fun provideXgpsCache(context: Context): Cache = Cache(File(context.cacheDir, "xgps"), XGPS_CACHE_SIZE)

    /**
     * blockingFirst() holds the OkHttp thread running the request until the preferences flowable
     * emits. An empty token sends the request as it came, with no empty Bearer header.
     */
    fun provideAuthOkHttpClient(cache: Cache, context: Context, application: Application): OkHttpClient {
        // One PreferencesDatasource per client, shared by every request that client sends.
        val preferences = PreferencesDatasource(application)
        return OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor { chain ->
                val token = preferences.getLoginTokenFlowable().blockingFirst()
                // header() replaces any Authorization value already on the request; a token abc
                // goes out as "Authorization: Bearer abc".
                chain.proceed(
                    if (token.isEmpty()) chain.request()
                    else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                )
            }
            .build()
    }

    /**
     * OkHttp's defaults, with no cache and no interceptors, so nothing adds a token; each call
     * makes a new client.
     */
    fun providePreAuthOkHttpClient(context: Context): OkHttpClient = OkHttpClient()

    /**
     * Caches map responses in the "map" directory at the same limit, and sends none of the app's
     * headers or token.
     */
    fun provideMapboxOkHttpClient(context: Context): OkHttpClient =
        OkHttpClient.Builder().cache(Cache(File(context.cacheDir, "map"), XGPS_CACHE_SIZE)).build()

    fun provideFeatureQueryOkHttpClient(): OkHttpClient = OkHttpClient()

    /** The device id it sends is the installation id (`GetInstallationIdUseCase`). */
    fun provideAppHeadersInterceptor(context: Context): OnxHeadersInterceptor = OnxHeadersInterceptor(
        context,
        getFirebaseId = GetInstallationIdUseCase(PreferencesDatasource_Factory.newInstance(context), appCoroutineScope)::invoke,
    )

    /**
     * The lambda runs on each request and reads the token stored under R.string.pref_login_token
     * in the default preferences. A missing key gives "", and AuthorizationInterceptor then sends
     * the request unsigned.
     */
    fun provideAuthorizationInterceptor(context: Context): AuthorizationInterceptor = AuthorizationInterceptor {
        context.getDefaultPreferences().getString(context.getString(R.string.pref_login_token), "").orEmpty()
    }

    fun provideCacheHeaderInterceptor(): CacheHeaderInterceptor = CacheHeaderInterceptor()

    fun provideCacheOnlyInterceptor(): CacheOnlyInterceptor = CacheOnlyInterceptor()

    fun provideLogNetworkErrorInterceptor(): LogNetworkErrorInterceptor = LogNetworkErrorInterceptor()

    fun provideMockResponseInterceptor(): MockResponseInterceptor = MockResponseInterceptor()

    fun provideCommonCache(context: Context): Cache = Cache(File(context.cacheDir, "common"), XGPS_CACHE_SIZE)

    fun provideSnotelAndClimbCache(context: Context): Cache = Cache(File(context.cacheDir, "snotel_climb"), XGPS_CACHE_SIZE)

    fun provideOkHttpClientBuilder(
        appHeadersInterceptor: OnxHeadersInterceptor,
        authorizationInterceptor: AuthorizationInterceptor,
        logNetworkErrorInterceptor: LogNetworkErrorInterceptor,
        identityInterceptor: IdentityInterceptor,
        identityAuthenticator: IdentityAuthenticator,
        onxFlipperHelper: OnxFlipperHelper,
        mockResponseInterceptor: MockResponseInterceptor,
    ): ONXOkHttpClientBuilder = ONXOkHttpClientBuilder(
        // The mock responses serve debug builds only (the release form refuses every request), so
        // this release build's clients go without them.
        listOf(appHeadersInterceptor, authorizationInterceptor, logNetworkErrorInterceptor, identityInterceptor),
        identityAuthenticator,
        onxFlipperHelper,
    )

    /** The climbing guide's client through [cache], answered from the cache alone. */
    fun providesMountainProjectCacheOkHttp(
        cache: Cache,
        builder: ONXOkHttpClientBuilder,
        cacheOnlyInterceptor: CacheOnlyInterceptor,
    ): OkHttpClient = builder.newBuilder().cache(cache).addInterceptor(cacheOnlyInterceptor).build()

    /** The climbing guide's client through [cache]. */
    fun providesMountainProjectOkHttp(cache: Cache, builder: ONXOkHttpClientBuilder): OkHttpClient =
        builder.newBuilder().cache(cache).build()

    /** The layer management service's client, as [ClientModule.providesLMSOkHttpClient] makes it. */
    @Suppress("UNUSED_PARAMETER")
    fun providesLMSOkHttpClient(
        okHttpClient: OkHttpClient,
        application: Application,
        apiDatasource: APIDatasource,
        lmsNetworkInterceptor: LmsNetworkInterceptor,
    ): OkHttpClient = ClientModule.providesLMSOkHttpClient(
        okHttpClient, lmsNetworkInterceptor, ONXEnvironmentInterceptor(apiDatasource), OnxFlipperHelper(),
    )

    @JvmName("provideWapiServerInterceptor\$galroTra_huntRelease")
    internal fun provideWapiServerInterceptor(
        viewerRepository: ViewerRepository,
        coroutineScope: CoroutineScope,
        identityClient: IdentityClient,
        weatherDao: WeatherDao,
    ): WapiServerInterceptor = InterceptorsModule.provideWapiServerInterceptor(viewerRepository, coroutineScope, identityClient, weatherDao)
}
