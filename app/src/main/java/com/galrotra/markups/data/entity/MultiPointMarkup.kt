package com.galrotra.markups.data.entity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint

/**
 * A markup drawn from several points: a line, an area or a track. Its colours, style and weight
 * travel in the "properties" of its GeoJSON.
 */
abstract class MultiPointMarkup {

    /**
     * Reads a markup's drawing properties back out of its GeoJSON; a property that is missing or
     * unreadable gives the kind's default.
     */
    open class GeoJsonProperties(
        val DEFAULT_COLOR: RGBAColor,
        val DEFAULT_STYLE: LineStyle,
        val DEFAULT_WEIGHT: LineWeight,
    ) {
        fun extractColor(geoJson: JsonObject): RGBAColor = color(geoJson, "color") ?: DEFAULT_COLOR

        fun extractFillColor(geoJson: JsonObject): RGBAColor = color(geoJson, "fill_color") ?: DEFAULT_FILL_COLOR

        fun extractStyle(geoJson: JsonObject): LineStyle = string(geoJson, "style")?.let(LineStyle::fromString) ?: DEFAULT_STYLE

        fun extractWeight(geoJson: JsonObject): LineWeight = string(geoJson, "weight")?.let(LineWeight::fromString) ?: DEFAULT_WEIGHT

        protected fun coordinates(geoJson: JsonObject?): JsonArray? =
            (geoJson?.get("geometry") as? JsonObject)?.get("coordinates") as? JsonArray

        /**
         * The points at a list of GeoJSON positions; none when there is no list.
         */
        protected fun points(positions: JsonArray?): List<ONXPoint> =
            positions?.map { GeoJsonizer.buildPoint(it.asJsonArray) }.orEmpty()

        private fun properties(geoJson: JsonObject): JsonObject? = geoJson.get("properties") as? JsonObject

        private fun color(geoJson: JsonObject, key: String): RGBAColor? =
            (properties(geoJson)?.get(key) as? JsonArray)?.let(RGBAColor::fromJsonArray)

        private fun string(geoJson: JsonObject, key: String): String? = properties(geoJson)?.get(key)?.asString
    }

    companion object {
        val DEFAULT_FILL_COLOR: RGBAColor = RGBAColor.FILL_BLUE
    }
}
