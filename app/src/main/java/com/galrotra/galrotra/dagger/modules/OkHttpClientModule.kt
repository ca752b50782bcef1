package com.galrotra.galrotra.dagger.modules

import android.app.Application
import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.galrotra.dagger.modules.interceptors.AuthorizationInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.CacheHeaderInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.CacheOnlyInterceptor
import com.galrotra.galrotra.dagger.modules.interceptors.OnxHeadersInterceptor
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.getDefaultPreferences
import com.galrotra.galrotra.utils.interceptors.LogNetworkErrorInterceptor
import com.galrotra.galrotra.utils.interceptors.MockResponseInterceptor
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * The app's HTTP clients: the signed-in user's (its login token on each request, through the REST
 * cache), the one used before sign-in, the map's and the feature queries'.
 */
object OkHttpClientModule {
    private const val XGPS_CACHE_SIZE = 10L * 1024 * 1024

    fun provideXgpsCache(context: Context): Cache = Cache(File(context.cacheDir, "xgps"), XGPS_CACHE_SIZE)

    fun provideAuthOkHttpClient(cache: Cache, context: Context, application: Application): OkHttpClient {
        val preferences = PreferencesDatasource(application)
        return OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor { chain ->
                val token = preferences.getLoginTokenFlowable().blockingFirst()
                chain.proceed(
                    if (token.isEmpty()) chain.request()
                    else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                )
            }
            .build()
    }

    fun providePreAuthOkHttpClient(context: Context): OkHttpClient = OkHttpClient()

    fun provideMapboxOkHttpClient(context: Context): OkHttpClient =
        OkHttpClient.Builder().cache(Cache(File(context.cacheDir, "map"), XGPS_CACHE_SIZE)).build()

    fun provideFeatureQueryOkHttpClient(): OkHttpClient = OkHttpClient()

    fun provideAppHeadersInterceptor(context: Context): OnxHeadersInterceptor = OnxHeadersInterceptor(context)

    fun provideAuthorizationInterceptor(context: Context): AuthorizationInterceptor = AuthorizationInterceptor {
        context.getDefaultPreferences().getString(context.getString(R.string.pref_login_token), "").orEmpty()
    }

    fun provideCacheHeaderInterceptor(): CacheHeaderInterceptor = CacheHeaderInterceptor()

    fun provideCacheOnlyInterceptor(): CacheOnlyInterceptor = CacheOnlyInterceptor()

    fun provideLogNetworkErrorInterceptor(): LogNetworkErrorInterceptor = LogNetworkErrorInterceptor()

    fun provideMockResponseInterceptor(): MockResponseInterceptor = MockResponseInterceptor()

    fun provideCommonCache(context: Context): Cache = Cache(File(context.cacheDir, "common"), XGPS_CACHE_SIZE)

    fun provideSnotelAndClimbCache(context: Context): Cache = Cache(File(context.cacheDir, "snotel_climb"), XGPS_CACHE_SIZE)
}
