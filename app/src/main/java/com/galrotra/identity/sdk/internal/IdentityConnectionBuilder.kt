/*
 * Builds the HTTP connections AppAuth uses to reach the identity server, each with fixed timeouts
 * and a User-Agent naming the app's version.
 */
package com.galrotra.identity.sdk.internal

import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import net.openid.appauth.connectivity.ConnectionBuilder

/** Opens AppAuth's connections to the identity server, naming the app's version to it. */
internal class IdentityConnectionBuilder(private val version: String) : ConnectionBuilder {
    override fun openConnection(uri: Uri): HttpURLConnection =
        (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
            connectTimeout = TIMEOUT_MS
            readTimeout = TIMEOUT_MS
            // Redirects are not followed, so AppAuth receives any redirect as the response itself.
            instanceFollowRedirects = false
            setRequestProperty("User-Agent", "Android/$version")
        }

    private companion object {
        /**
         * Fifteen seconds, so 15000 ms, for both connecting and reading.
         */
        val TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15).toInt()
    }
}
