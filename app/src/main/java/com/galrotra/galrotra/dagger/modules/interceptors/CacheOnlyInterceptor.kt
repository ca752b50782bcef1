package com.galrotra.galrotra.dagger.modules.interceptors

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/** Answers each request from the client's cache alone, never the network (504 when not cached). */
class CacheOnlyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build())
}
