package com.galrotra.galrotra.utils

/** A point on the screen, in pixels. */
data class ONXPointF(val x: Float, val y: Float)
