package com.galrotra.common.utils.style

/**
 * How a line or outline is drawn. [geoJsonString] is the value stored in a markup's GeoJSON
 * "style" property and in the database.
 */
enum class LineStyle(val geoJsonString: String) {
    SOLID("solid"),
    DASH("dash"),
    DOT("dot");

    companion object {
        /**
         * The style whose [geoJsonString] is [value]; an unknown value gives [SOLID].
         */
        fun fromString(value: String): LineStyle = entries.firstOrNull { it.geoJsonString == value } ?: SOLID
    }
}
