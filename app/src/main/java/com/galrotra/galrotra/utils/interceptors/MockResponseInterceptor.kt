package com.galrotra.galrotra.utils.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Only meant for testing via DEBUG builds; this build throws on every intercepted request.
 */
 open class MockResponseInterceptor : Interceptor {
    private var mockResponseDataMap: Map<String, String> = mutableMapOf()

    /**
     * Never calls chain.proceed, so every request through this interceptor fails with
     * IllegalAccessError.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        throw IllegalAccessError("MockResponseInterceptor is only meant for testing via DEBUG builds")
    }

    companion object
}
