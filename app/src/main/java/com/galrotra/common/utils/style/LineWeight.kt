package com.galrotra.common.utils.style

/**
 * How thick a line or outline is drawn. [geoJsonString] is the value stored in a markup's GeoJSON
 * "weight" property and in the database.
 */
enum class LineWeight(val geoJsonString: String) {
    THIN("thin"),
    NORMAL("normal"),
    THICK("thick"),
    EXTRA_THICK("extra_thick"),
    EXTRA_THICC("extra_thicc");

    companion object {
        /**
         * The weight whose [geoJsonString] is [value]; an unknown value gives [NORMAL].
         */
        fun fromString(value: String): LineWeight = entries.firstOrNull { it.geoJsonString == value } ?: NORMAL
    }
}
