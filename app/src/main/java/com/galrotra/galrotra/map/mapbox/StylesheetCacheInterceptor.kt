package com.galrotra.galrotra.map.mapbox

import android.content.Context
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.galrotra.galrotra.account.ViewerRepository
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import galrotra.hunt.R
import timber.log.Timber

class StylesheetCacheInterceptor(
    private val context: Context,
    private val viewerRepository: ViewerRepository
) : Interceptor {

    /*
    * Load the stylesheet from the network and cache it locally, so the cached copy can be served when the network load fails.
    * If no cached version is available then fall back to the bundled version of the style sheet included in the installer.
    * We update our cached version anytime there is a successful network load.
    * */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val stylesheetCacheFile = File(context.filesDir, "latest.json")
        val requestUrl = request.url.toString()

        // Only stylesheet URLs are handled here. Every other request goes down the chain
        // untouched.
        if (!requestUrl.contains(ONXMapboxMapViewer.getStylesheetUrl(context))) {
            return chain.proceed(request)
        }

        val response = try {
            // The request goes through the separate client below rather than the chain, so this
            // class's timeouts, cache and headers apply.
            client.newCall(request).execute().also { response ->
                if (response.isSuccessful) {
                    // peekBody reads up to 4 MiB without consuming the body, so the returned
                    // response can still be read after the copy is written.
                    response.peekBody(4 * 1024 * 1024L).bytes().also { responseBytes ->
                        stylesheetCacheFile.outputStream().use { out ->
                            out.write(responseBytes)
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception)
            // Any exception becomes null, which sends control to the file fallbacks below.
            null
        }

        // Unsuccessful HTTP responses are still returned as they are. Only exceptions reach the
        // fallback.
        if (response != null) {
            return response
        }

        // Fallback: use local cached file, see if it's available
        val responseBytes = if (stylesheetCacheFile.exists()) {
            stylesheetCacheFile.readBytes()
        } else {
            // Finally, fall back to the stylesheet file in assets
            context.assets.open("style/style.json").use { input ->
                input.readBytes()
            }
        }

        // Fallback content is always reported as 200 with JSON type, whichever source it came
        // from.
        return Response.Builder()
            .body(responseBytes.toResponseBody("application/json".toMediaTypeOrNull()))
            .code(200)
            .message("")
            .protocol(Protocol.HTTP_1_1)
            .request(request)
            .build()
    }

    /**
     * The goal here is to make sure we always hit our server for an up to date stylesheet, then
     * cache it locally if the request was successful, or leverage the locally cached file if not.
     */
    private val client: OkHttpClient by lazy {
        val cacheSize = 5 * 1024 * 1024L // 5MB
        val cacheDirectory = File("${context.filesDir}${File.separator}cache${File.separator}stylesheet")
        val cache = Cache(cacheDirectory, cacheSize)

        // Built once, on first use. The 500 ms connect and 5 s read limits bound how long a load
        // waits before falling back.
        OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(500, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .addNetworkInterceptor(StethoInterceptor())
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // The token is looked up again for every request this client sends.
                request.header("Authorization", "Bearer ${viewerRepository.getLoginTokenBlocking()}")
                chain.proceed(request.build())
            }
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                request.header(
                    "ONX-Application-ID",
                    context.getString(R.string.api_app_identifier).lowercase(Locale.getDefault())
                )
                chain.proceed(request.build())
            }
            // Blank out cache-control header from the server
            .addInterceptor(BlankOutServerCacheControlHeader())
            .build()
    }

    private class BlankOutServerCacheControlHeader : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // Replace the request's cache control with an empty one
            val request = chain.request()
            // An empty CacheControl drops any cache directives the caller set on the request.
            val requestBuilder = request.newBuilder()
                .cacheControl(CacheControl.Builder().build())

            // Obtain the original server response
            val serverResponse = chain.proceed(requestBuilder.build())

            // Remove the "Cache-Control" header from the server response
            return serverResponse.newBuilder().removeHeader("Cache-Control").build()
        }
    }
}
