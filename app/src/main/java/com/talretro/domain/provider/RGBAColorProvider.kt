/*
 * Resolves an integer color resource id to an RGBAColor value.
 */
package com.talretro.domain.provider

import com.galrotra.galrotra.common.RGBAColor

interface RGBAColorProvider {
    fun getRGBAColor(colorResId: Int): RGBAColor
}
