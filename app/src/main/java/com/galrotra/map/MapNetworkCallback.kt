package com.galrotra.map

import java.io.IOException
import okhttp3.Response

/**
 * The outcome of one map network request: a response, or the failure that stopped it.
 */
interface MapNetworkCallback {
    @Throws(IOException::class)
    fun onSuccess(response: Response)

    fun onFailure(e: IOException)
}
