package com.galrotra.galrotra.map

/**
 * Told when the user starts panning the map, at each move (screen coordinates, now and before),
 * and when the pan ends.
 */
interface OnPanListener {
    fun onPanningStarted()
    fun onPanned(xCoord: Float, yCoord: Float, prevXCoord: Float, prevYCoord: Float)
    fun onPanningFinished()
}
