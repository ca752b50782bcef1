package com.galrotra.common.color

/** The app's colour type, which some callers name under this package. */
typealias RGBAColor = com.galrotra.galrotra.common.RGBAColor
