// Stand-in for Stetho's OkHttp network interceptor (com.facebook.stetho:stetho-okhttp3, not
// served), a debugging tool that shows requests in a desktop browser's inspector. There is no
// inspector here: the request goes on down the chain unchanged.
package com.facebook.stetho.okhttp3

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
