/*
 * Takes the map point of a long press and returns a Boolean.
 */
package com.galrotra.galrotra.map

import com.galrotra.galrotra.geometry.ONXGeometry

interface OnLongPressListener {
    fun onLongPressed(point: ONXGeometry.ONXPoint): Boolean
}
