package com.galrotra.common.utils.style

import com.galrotra.common.R
import com.galrotra.galrotra.utils.AppConstants

/**
 * How thick a line or outline is drawn. [geoJsonString] is the value stored in a markup's GeoJSON
 * "weight" property and in the database.
 */
enum class LineWeight(val geoJsonString: String) : AppConstants.LineType {
    THIN("thin"),
    NORMAL("normal"),
    THICK("thick"),
    EXTRA_THICK("extra_thick"),
    EXTRA_THICC("extra_thicc");

    override val image: Int
        get() = when (this) {
            THIN -> R.drawable.line_weight_thin
            NORMAL -> R.drawable.line_weight_normal
            THICK -> R.drawable.line_weight_thick
            EXTRA_THICK -> R.drawable.line_weight_extra_thick
            EXTRA_THICC -> R.drawable.line_weight_extra_thicc
        }

    override val tag: String
        get() = geoJsonString

    override val contentDescription: Int
        get() = when (this) {
            THIN -> R.string.line_weight_thin
            NORMAL -> R.string.line_weight_normal
            THICK -> R.string.line_weight_thick
            EXTRA_THICK -> R.string.line_weight_extra_thick
            EXTRA_THICC -> R.string.line_weight_extra_thicc
        }

    companion object {
        /**
         * The weight whose [geoJsonString] is [value]; an unknown value gives [NORMAL].
         */
        fun fromString(value: String): LineWeight = entries.firstOrNull { it.geoJsonString == value } ?: NORMAL
    }
}
