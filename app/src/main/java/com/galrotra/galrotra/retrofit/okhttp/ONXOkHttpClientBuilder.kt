package com.galrotra.galrotra.retrofit.okhttp

import com.galrotra.flipper.util.OnxFlipperHelper
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Makes the app's HTTP clients with the interceptors every one of them carries, in the order given
 * (the app's headers, the sign-in, network error logging, identity), with the identity
 * authenticator and the debugger's network plugin.
 */
class ONXOkHttpClientBuilder(
    private val interceptors: List<Interceptor>,
    private val authenticator: Authenticator,
    private val onxFlipperHelper: OnxFlipperHelper,
) {
    /** A new builder for one client; the caller adds what is its own and builds it. */
    fun newBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .authenticator(authenticator)
        .apply { interceptors.forEach { addInterceptor(it) } }
        .also(onxFlipperHelper::addFlipperNetworkPlugin)
}
