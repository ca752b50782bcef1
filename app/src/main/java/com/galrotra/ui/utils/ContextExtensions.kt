package com.galrotra.ui.utils

import android.content.Context
import android.content.res.Configuration

/** Whether the screen is in landscape now. */
val Context.isLandscapeMode: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** Whether the screen is in landscape now; the same as the property, for callers that call it. */
@JvmName("isLandscapeModeNow")
fun Context.isLandscapeMode(): Boolean = isLandscapeMode

/** Whether [context]'s screen is in landscape now; the same, for callers that pass the context. */
@JvmName("isLandscapeModeOf")
fun isLandscapeMode(context: Context): Boolean = context.isLandscapeMode
