package com.galrotra.common

import androidx.annotation.ColorRes
import com.galrotra.galrotra.common.ColorResource
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.common.wrap as wrapColor

/** The app's colour wrapper, under the name the common layer's callers import. */
typealias ColorWrapper = com.galrotra.galrotra.common.ColorWrapper

/** The colour as the app's colour wrapper, under the name the common layer's callers import. */
fun RGBAColor.wrap(): ColorWrapper = wrapColor()

/** The colour resource as the app's colour wrapper, under the name the common layer's callers import. */
fun @receiver:ColorRes Int.asColorWrapper(): ColorWrapper = ColorResource(this)
