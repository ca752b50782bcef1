package com.galrotra.galrotra.layers.lms

import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * On the layer management service's client: asks for the runtime with the etag of the one last
 * saved (`If-None-Match`), so that an unchanged runtime comes back as 304 rather than in whole.
 */
class LmsNetworkInterceptor(private val lmsDatabaseProvider: LMSDatabaseProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val etag = lmsDatabaseProvider().runtimeDao().getEtag()
        if (etag.isNullOrEmpty() || request.header(IF_NONE_MATCH) != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header(IF_NONE_MATCH, etag).build())
    }

    private companion object {
        const val IF_NONE_MATCH = "If-None-Match"
    }
}
