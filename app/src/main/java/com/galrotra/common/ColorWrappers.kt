package com.galrotra.common

import com.galrotra.galrotra.common.ColorWrapper
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.common.wrap as wrapColor

/** The colour as the app's colour wrapper, under the name the common layer's callers import. */
fun RGBAColor.wrap(): ColorWrapper = wrapColor()
