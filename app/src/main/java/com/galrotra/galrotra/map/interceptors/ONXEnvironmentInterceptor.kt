package com.galrotra.galrotra.map.interceptors

import com.galrotra.galrotra.api.APIDatasource
import okhttp3.Interceptor
import okhttp3.Response

/** Puts the app's API environment in place of a host's `{{onx_environment}}`; other hosts pass as they are. */
class ONXEnvironmentInterceptor(private val apiDatasource: APIDatasource) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = request.url.host.replace("{{onx_environment}}", apiDatasource.apiEnvironment)
        return chain.proceed(request.newBuilder().url(request.url.newBuilder().host(host).build()).build())
    }
}
