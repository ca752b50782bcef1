package com.galrotra.galrotra.utils

import android.content.Context
import kotlin.math.roundToInt

/**
 * [dp] density-independent pixels in physical pixels on the context's display.
 */
fun dpToPixels(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
