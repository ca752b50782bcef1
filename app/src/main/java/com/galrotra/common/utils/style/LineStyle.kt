package com.galrotra.common.utils.style

import com.galrotra.common.R
import com.galrotra.galrotra.utils.AppConstants

/**
 * How a line or outline is drawn. [geoJsonString] is the value stored in a markup's GeoJSON
 * "style" property and in the database.
 */
enum class LineStyle(val geoJsonString: String) : AppConstants.LineType {
    SOLID("solid"),
    DASH("dash"),
    DOT("dot");

    override val image: Int
        get() = when (this) {
            SOLID -> R.drawable.line_style_solid
            DASH -> R.drawable.line_style_dash
            DOT -> R.drawable.line_style_dot
        }

    override val tag: String
        get() = geoJsonString

    override val contentDescription: Int
        get() = when (this) {
            SOLID -> R.string.line_style_solid
            DASH -> R.string.line_style_dash
            DOT -> R.string.line_style_dot
        }

    companion object {
        /**
         * The style whose [geoJsonString] is [value]; an unknown value gives [SOLID].
         */
        fun fromString(value: String): LineStyle = entries.firstOrNull { it.geoJsonString == value } ?: SOLID
    }
}
