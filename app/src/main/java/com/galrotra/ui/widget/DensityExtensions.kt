package com.galrotra.ui.widget

import android.content.Context
import kotlin.math.roundToInt

/** This length in dp as pixels at the display's density. */
fun Double.dpToPixel(context: Context): Double = this * context.resources.displayMetrics.density

/** This length in dp as pixels at the display's density. */
fun Context.dpToPxF(dp: Float): Float = dp * resources.displayMetrics.density

/** [dp] as whole pixels at the display's density. */
fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
