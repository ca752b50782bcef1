package com.galrotra.core.network.http

import okhttp3.Interceptor
import okhttp3.Response

/** Names the app to the server on each request: its platform, its identifier and its version. */
class OnxHeadersInterceptor(
    private val appIdentifier: String,
    private val appVersion: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("ONX-Application-Platform", "Android")
            .header("ONX-Application-ID", appIdentifier)
            .header("ONX-Application-Version", appVersion)
            .build()
    )
}
