package com.galrotra.galrotra.useraction.di

import android.content.Context
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.useraction.network.UserActionIngestionApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

abstract class UserActionModule {
    companion object {
        fun provideUserActionRetrofit(
            okHttpClient: OkHttpClient,
            apiDatasource: APIDatasource,
            context: Context,
        ): UserActionIngestionApi {
            // The resource is a format string whose placeholder takes the API environment; the
            // app's server_url setting takes its place when set (APIDatasource.getServerUrl).
            // Retrofit rejects a base URL with a path that lacks a trailing slash.
            val apiBaseUrl = apiDatasource.getServerUrl(urlResource = R.string.user_action_ingestion_url)
            val contentType = "application/json".toMediaType()
            val json = Json {
                // Without this, any response field that the models lack makes decoding throw.
                ignoreUnknownKeys = true
            }
            // Reuses the given OkHttpClient, so its configuration and connection pool apply to
            // these calls.
            return Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .client(okHttpClient)
                .addConverterFactory(json.asConverterFactory(contentType))
                .build()
                .create(UserActionIngestionApi::class.java)
        }
    }
}
