package com.galrotra.core.network.http

import android.content.SharedPreferences
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Injects the stored consistency token into requests, and reads the latest value from the
 * response headers for the next request.
 */
class SharingNetworkInterceptor(
    private val sharedPreferences: Lazy<SharedPreferences>,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request()
            .newBuilder()
            .apply {
                getConsistencyToken(sharedPreferences.get())?.let { consistencyToken ->
                    header("onx-consistency-token", consistencyToken)
                }
            }
        // The request is sent with the previously stored token first; the response's token only
        // affects later requests.
        val response = chain.proceed(requestBuilder.build())
        // Only the first non-blank header value is stored; if the header is absent or blank, the
        // previous token stays in place.
        response.headers("onx-consistency-token").firstOrNull { it.isNotBlank() }?.let {
            setConsistencyToken(
                sharedPreferences = sharedPreferences.get(),
                consistencyToken = it,
            )
        }
        return response
    }
}
