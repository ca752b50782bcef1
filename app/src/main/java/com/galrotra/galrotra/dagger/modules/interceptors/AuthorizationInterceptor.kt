package com.galrotra.galrotra.dagger.modules.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the user's login token, read when the request goes out; a request goes
 * unsigned while no one is logged in.
 */
class AuthorizationInterceptor(private val loginToken: () -> String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = loginToken()
        val request = chain.request()
        return chain.proceed(
            if (token.isEmpty()) request
            else request.newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}
