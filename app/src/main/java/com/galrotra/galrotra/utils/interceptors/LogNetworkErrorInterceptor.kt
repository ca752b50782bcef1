package com.galrotra.galrotra.utils.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/** Logs each request that fails, by its error or its HTTP status; the answer goes on unchanged. */
class LogNetworkErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (error: IOException) {
            Timber.w(error, "%s %s failed", request.method, request.url)
            throw error
        }
        if (!response.isSuccessful) Timber.w("%s %s answered %d", request.method, request.url, response.code)
        return response
    }
}
