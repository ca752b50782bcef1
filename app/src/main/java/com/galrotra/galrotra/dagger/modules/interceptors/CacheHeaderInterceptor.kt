package com.galrotra.galrotra.dagger.modules.interceptors

import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * When the network can't be reached, asks again for a GET with the cache-only header, so the last
 * answer the client's cache holds is served offline; with nothing cached the network's error
 * stands.
 */
class CacheHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (error: IOException) {
            if (request.method != "GET") throw error
            val cached = chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
            if (!cached.isSuccessful) {
                cached.close()
                throw error
            }
            cached
        }
    }
}
