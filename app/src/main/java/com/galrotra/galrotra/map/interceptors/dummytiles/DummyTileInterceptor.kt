/*
 * Answers tile requests sent to a loopback host whose path contains a "dummy" segment, using
 * images from a local MBTiles set. intercept takes z/x/y from the last three path segments and
 * returns the matching tile as a JPEG 200 response. When the set has no such tile, or the URL
 * doesn't match, the request goes on through the chain.
 */
package com.galrotra.galrotra.map.interceptors.dummytiles

import com.galrotra.offlinemaps.mbtiles.MBTiles
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class DummyTileInterceptor(
    private val dummyTileSet: MBTiles
) : Interceptor {

    companion object {
        fun shouldHandle(url: HttpUrl): Boolean = (url.host == "127.0.0.1" || url.host.contains("localhost")) && url.pathSegments.contains("dummy")
    }
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        if (shouldHandle(url)) {
            val n = url.pathSize
            // x = columns, y = rows, z = zoom level
            val y = url.pathSegments[n - 1].toInt()
            // Segments are read from the end as z/x/y, and a non-numeric one throws
            // NumberFormatException.
            val x = url.pathSegments[n - 2].toInt()
            val z = url.pathSegments[n - 3].toInt()
            val tile = dummyTileSet.getTile(z, x, y)
            val response = tile?.let {
                Response.Builder()
                    .addHeader("content-type", "image/jpeg")
                    .body(tile.toResponseBody("image/jpeg".toMediaType()))
                    .code(200)
                    .message("")
                    .protocol(Protocol.HTTP_1_1)
                    .request(request)
                    .build()
            }
            // A null tile sends the request on to the next interceptor instead of failing.
            return response ?: chain.proceed(request)
        }

        return chain.proceed(request)
    }

}
