/*
 * Wires up the sharing service's network client. provideSharingHttpClient extends the app's OkHttp
 * builder with the response cache and the sharing interceptor. provideSharingApi builds Retrofit
 * on the "v1" server address and decodes JSON with kotlinx.serialization. The API gets the cache
 * and interceptor only when it is handed the client built here.
 */
package com.galrotra.galrotra.sharing.di

import android.content.Context
import com.galrotra.core.network.http.SharingNetworkInterceptor
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.retrofit.okhttp.ONXOkHttpClientBuilder
import com.galrotra.galrotra.sharing.data.api.SharingApi
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Makes the sharing service's client, on the app's API server. */
object SharingModule {
    /**
     * One client both resolves the server address through the datasource and carries Retrofit's
     * calls. ignoreUnknownKeys lets responses hold fields SharingApi's types lack without failing
     * decoding.
     */
    fun provideSharingApi(okHttpClient: OkHttpClient, context: Context): SharingApi =
        Retrofit.Builder()
            .baseUrl(APIDatasource(context, okHttpClient).getServerUrl("v1"))
            .client(okHttpClient)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(SharingApi::class.java)

    /** The sharing service's HTTP client: the app's client, with the response cache and the consistency token. */
    fun provideSharingHttpClient(
        cache: Cache,
        onXOkHttpClientBuilder: ONXOkHttpClientBuilder,
        sharingNetworkInterceptor: SharingNetworkInterceptor,
    ): OkHttpClient = onXOkHttpClientBuilder.newBuilder()
        .cache(cache)
        .addInterceptor(sharingNetworkInterceptor)
        .build()
}
