/*
 * Interface that LineManager drives: it starts or stops map sketching, disables editing and
 * exposes the measured distance.
 */
package com.galrotra.galrotra.markups.line

import com.galrotra.galrotra.geometry.ONXGeometry

interface LineManagerInteractionListener {
    fun start(coords: List<ONXGeometry.ONXPoint>, isNew: Boolean, showOutline: Boolean)
    fun stop()

    fun disableEditing()
    val distance: Distance

    fun setOnDistanceChangedListener(listener: ((Distance) -> Unit)?)
}
