/*
 * Builds the HTTP side of location sharing. A base URL formatted from string resources feeds a
 * Retrofit instance that uses Gson and RxJava2 adapters, and that Retrofit instance creates the
 * LocationSharingApiHttp client.
 */
package com.galrotra.locationsharing.di

import android.content.Context

import com.galrotra.locationsharing.R
import com.galrotra.locationsharing.data.api.LocationSharingApiHttp

import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object LocationSharingNetworkModule {

    /**
     * Retrofit's baseUrl throws if the string cannot be parsed as a URL, so a bad server_url
     * resource fails on first injection.
     */
    @Singleton
    @Provides
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        baseUrl: String,
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.create(),
            )
            .build()

    @Singleton
    @Provides
    fun provideLocationSharingApiHttp(retrofit: Retrofit): LocationSharingApiHttp =
        retrofit.create(LocationSharingApiHttp::class.java)

    /**
     * server_url is a format string. The release_environment resource and the literal version "v1"
     * fill its placeholders, in that order.
     */
    @Singleton
    @Provides
    fun provideBaseUrl(@ApplicationContext context: Context): String =
        context.getString(
            R.string.server_url,
            context.getString(R.string.release_environment),
            "v1",
        )
}
