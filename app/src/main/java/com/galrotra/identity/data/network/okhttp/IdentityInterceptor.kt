package com.galrotra.identity.data.network.okhttp

import com.galrotra.identity.sdk.internal.IdentityStatus
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the identity server's access token while the app signs requests with
 * identity ([IdentityStatus.useIdentity]) and holds a token; otherwise the request goes out as it
 * is (the login token's interceptor signs it).
 */
class IdentityInterceptor(private val identityStatus: IdentityStatus) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = identityStatus.accessToken?.takeIf { identityStatus.useIdentity && it.isNotEmpty() }
            ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header(AUTHORIZATION, "Bearer $token").build())
    }

    companion object {
        internal const val AUTHORIZATION = "Authorization"
    }
}
