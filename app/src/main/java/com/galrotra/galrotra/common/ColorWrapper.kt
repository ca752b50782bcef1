package com.galrotra.galrotra.common

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A colour given as a resource or as a value, resolved with a context when shown, as
 * [StringWrapper] does for text.
 */
sealed class ColorWrapper {
    /** The colour as an Android colour int. */
    abstract fun value(context: Context): Int

    /** The colour as an Android colour int, under the name the markup rows call. */
    fun androidColor(context: Context): Int = value(context)
}

data class ColorResource(@ColorRes val resourceId: Int) : ColorWrapper() {
    override fun value(context: Context): Int = ContextCompat.getColor(context, resourceId)
}

data class ActualColor(val color: RGBAColor) : ColorWrapper() {
    override fun value(context: Context): Int = color.toAndroidColor()
}

fun RGBAColor.wrap() = ActualColor(this)

fun @receiver:ColorRes Int.asColorWrapper() = ColorResource(this)
