/*
 * Tests how ResponseCallback passes tile responses to the Onyx renderer. A successful response
 * stores its body under the tile's cache key. Any failure is reported through the viewer event
 * callback as a stream event with code 404 and stores no data. The viewer event callback is
 * global, so each test installs its own recorder first.
 */
package com.galrotra.map.onyx

import com.galrotra.onyx.OnyxApi
import com.galrotra.onyx.TileCacheKey
import java.io.IOException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResponseCallbackTest {
    private fun response(code: Int, body: String) = Response.Builder()
        .request(Request.Builder().url("https://tiles.example/1/2/3").build())
        .protocol(Protocol.HTTP_1_1)
        .code(code)
        .message("status")
        .body(body.toResponseBody())
        .build()

    @Test
    fun `a tile reaches the renderer, and a failed one is reported to it as not found without data`() {
        val events = mutableListOf<Pair<Int, Int>>()
        // Records each event's type and code and returns 0 to the renderer.
        OnyxApi.setViewerEventCallback { type, code, _ -> 0.also { events += type to code } }
        val tile = TileCacheKey("https://tiles.example/1/2/3")
        val missing = TileCacheKey("https://tiles.example/1/2/4")

        ResponseCallback(tile).onSuccess(response(200, "tile"))
        // A 503 is not passed on as 503. It is reported as 404, and nothing is stored under the
        // missing tile's key.
        ResponseCallback(missing).onSuccess(response(503, "busy"))

        assertArrayEquals("tile".toByteArray(), OnyxApi.streamData(tile))
        assertNull(OnyxApi.streamData(missing))
        assertEquals(listOf(OnyxApi.STREAM_EVENT to 404), events)
    }

    @Test
    fun `a tile request that fails on the network is reported to the renderer`() {
        val events = mutableListOf<Int>()
        OnyxApi.setViewerEventCallback { _, code, _ -> 0.also { events += code } }

        // A network exception produces the same 404 event as a failed status.
        ResponseCallback(TileCacheKey("https://tiles.example/1/2/5")).onFailure(IOException("timeout"))

        assertEquals(listOf(404), events)
    }
}
