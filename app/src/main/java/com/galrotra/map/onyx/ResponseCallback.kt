/*
 * Relays a tile request's outcome to OnyxApi.StreamCompletedCallback under this cache key.
 * Non-successful responses and network failures both report 404 with no data, while successful
 * responses report their real code and body bytes.
 */
package com.galrotra.map.onyx

import com.galrotra.map.MapNetworkCallback
import com.galrotra.onyx.OnyxApi
import com.galrotra.onyx.TileCacheKey
import java.io.IOException
import okhttp3.Response
import timber.log.Timber

class ResponseCallback(private val cacheKey: TileCacheKey): MapNetworkCallback {
    private val _tag = "ResponseCallback"

    @Throws(IOException::class)
    override fun onSuccess(response : okhttp3.Response) {
        Timber.i(_tag, "got result")

        if (!response.isSuccessful) {
            Timber.i(_tag, "Got failure")
            OnyxApi.StreamCompletedCallback(404, null, cacheKey, "")

        }else{
            Timber.i(_tag, "Got success")
            // bytes() reads the whole body into memory and may throw IOException, hence @Throws; a
            // missing body passes null.
            OnyxApi.StreamCompletedCallback(response.code, response.body?.bytes(), cacheKey, "")

        }
    }

    override fun onFailure(e: IOException) {
        Timber.i(_tag, "Got network failure")
        OnyxApi.StreamCompletedCallback(404, null, cacheKey, "")
    }

    companion object
}
