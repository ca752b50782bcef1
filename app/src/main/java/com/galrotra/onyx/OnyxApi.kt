package com.galrotra.onyx

/**
 * Stand-in for the Onyx map renderer SDK (com.galrotra.onyx), which the build does not
 * hold. A renderer is not rebuilt: this plain stand-in lets the map code run. It stands in the app
 * module, not in stubs/, because its API takes the app's geometry types.
 */

// The renderer's process-wide entry points: the callbacks it makes into the app, and the
// completion of the network streams that the app fetches for it.
object OnyxApi {
    /**
     * The type of the viewer event that reports a failed stream.
     */
    const val STREAM_EVENT = 1

    private var stylesheetLoadedCallback: (() -> Int)? = null
    private var mapReadyCallback: (() -> Int)? = null
    private var viewerEventCallback: ((Int, Int, String?) -> Int)? = null
    private val completedStreams = mutableMapOf<TileCacheKey, ByteArray?>()

    fun setStylesheetLoadedCallback(callback: () -> Int) {
        stylesheetLoadedCallback = callback
    }

    fun setMapReadyCallback(callback: () -> Int) {
        mapReadyCallback = callback
    }

    fun setViewerEventCallback(callback: (Int, Int, String?) -> Int) {
        viewerEventCallback = callback
    }

    /**
     * A stream that the renderer asked for has completed: a 2xx status keeps its data for [key];
     * any other status is reported as a viewer event.
     */
    @Suppress("FunctionName")
    fun StreamCompletedCallback(status: Int, data: ByteArray?, key: TileCacheKey, message: String) {
        if (status in 200..299) {
            completedStreams[key] = data
        } else {
            viewerEventCallback?.invoke(STREAM_EVENT, status, "Stream ${key.url} failed: $status $message")
        }
    }

    /**
     * The data of the stream that completed for [key], or null.
     */
    fun streamData(key: TileCacheKey): ByteArray? = completedStreams[key]

    internal fun stylesheetLoaded() {
        stylesheetLoadedCallback?.invoke()
    }

    internal fun mapReady() {
        mapReadyCallback?.invoke()
    }
}

/**
 * Names one network stream of the renderer: the URL it fetches.
 */
data class TileCacheKey(val url: String)

/**
 * A call that the renderer refuses.
 */
class OnyxException(message: String) : Exception(message)
