package com.galrotra.yellowstone.utils

import android.content.res.Resources
import androidx.compose.ui.unit.Dp

/** This length in the screen's pixels. */
val Dp.toPixel: Float
    get() = value * Resources.getSystem().displayMetrics.density
