/*
 * Callback that receives the newly picked color as an Android color int.
 */
package com.galrotra.galrotra.customviews.colorpicker

fun interface OnColorChangeListener {
    fun onColorChanged(color: Int)
}
