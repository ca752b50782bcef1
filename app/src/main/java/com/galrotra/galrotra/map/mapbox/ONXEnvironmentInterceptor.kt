package com.galrotra.galrotra.map.mapbox

import android.content.Context
import com.galrotra.galrotra.settings.APISettings_DEPRECATED
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 *
 * Use to replace the onx_environment with the correct one for building urls
 */
internal class ONXEnvironmentInterceptor(private val context: Context) : Interceptor {
    /**
     * Other parts of the request are carried over unchanged by newBuilder.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val host = url.host
        // build a new request by modifying the old one
        val newRequestBuilder: Request.Builder = request.newBuilder()

        // build a new URL by modifying the old one
        val newURLBuilder: HttpUrl.Builder = url.newBuilder()
        // The placeholder match is case-sensitive. The environment is read on every request, so a
        // changed setting applies to the next one. Hosts without the placeholder pass through
        // unchanged.
        newURLBuilder.host(host.replace("{{onx_environment}}", APISettings_DEPRECATED.getAPIEnvironment(context), false))

        // use the new url
        newRequestBuilder.url(newURLBuilder.build())

        // build the new request
        val newRequest: Request = newRequestBuilder.build()

        // Use the new request
        return chain.proceed(newRequest)
    }
}
