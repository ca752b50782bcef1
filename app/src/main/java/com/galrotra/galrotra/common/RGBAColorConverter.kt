/*
 * Stores an RGBAColor in DBFlow as its toAndroidColor Int and rebuilds it with RGBAColor(Int);
 * null stays null.
 */
package com.galrotra.galrotra.common

import com.raizlabs.android.dbflow.converter.TypeConverter

class RGBAColorConverter : TypeConverter<Int, RGBAColor>() {
    override fun getDBValue(color: RGBAColor?): Int? = color?.toAndroidColor()

    override fun getModelValue(integer: Int?): RGBAColor? = integer?.let { RGBAColor(it) }
}
