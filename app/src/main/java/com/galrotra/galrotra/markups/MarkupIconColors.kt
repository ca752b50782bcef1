package com.galrotra.galrotra.markups

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * The colours of a markup's round icon: its ring is the markup's colour, its disc a light shade of
 * that colour.
 */
object MarkupIconColors {
    private const val SHADE_RATIO = 0.7f

    /** The disc behind the icon: [borderColor] blended toward white. */
    @ColorInt
    fun secondaryColor(@ColorInt borderColor: Int, context: Context): Int =
        ColorUtils.blendARGB(borderColor, ContextCompat.getColor(context, android.R.color.white), SHADE_RATIO)
}
