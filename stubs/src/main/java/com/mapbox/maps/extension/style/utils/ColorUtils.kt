package com.mapbox.maps.extension.style.utils

import android.graphics.Color

/**
 * Stand-in for the Mapbox Maps SDK's ColorUtils (com.mapbox.maps v10 and later, which no registry
 * here serves): an Android colour as the style spec's rgba() text.
 */
object ColorUtils {
    fun colorToRgbaString(color: Int): String =
        "rgba(${Color.red(color)}, ${Color.green(color)}, ${Color.blue(color)}, ${Color.alpha(color) / 255.0})"
}
