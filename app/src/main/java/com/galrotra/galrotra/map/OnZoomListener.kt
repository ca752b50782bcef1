package com.galrotra.galrotra.map

/**
 * Told when the user starts zooming the map, at each step, and when the zoom ends.
 */
interface OnZoomListener {
    fun onZoomStarted()
    fun onZoom()
    fun onZoomFinished()
}
