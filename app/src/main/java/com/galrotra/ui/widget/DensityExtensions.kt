package com.galrotra.ui.widget

import android.content.Context

/** This length in dp as pixels at the display's density. */
fun Double.dpToPixel(context: Context): Double = this * context.resources.displayMetrics.density

/** This length in dp as pixels at the display's density. */
fun Context.dpToPxF(dp: Float): Float = dp * resources.displayMetrics.density
