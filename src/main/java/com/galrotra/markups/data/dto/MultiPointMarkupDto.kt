/*
 * Defines an abstract markup transfer object that adds stroke weight, line style, fill colour and
 * stroke colour to the fields it passes on to MarkupDto. The companion functions read these
 * styling values from the "properties" object of a markup's GeoJSON, and each falls back to a
 * caller-supplied default when the key is absent. Colours are parsed defensively, so a malformed
 * array is logged and replaced by the default.
 */
package com.galrotra.markups.data.dto

import com.google.gson.JsonObject
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Every base-class argument is forwarded unchanged by name, while the four styling values stay
 * private to this class.
 */
abstract class MultiPointMarkupDto(
    uuid: String,
    userUUID: String,
    hasBeenShared: Boolean,
    name: String,
    isSelected: Boolean,
    notes: String,
    created: Date,
    updated: Date,
    geoJson: JsonObject,
    topLatitude: Double,
    bottomLatitude: Double,
    rightLongitude: Double,
    leftLongitude: Double,
    isOnServer: Boolean,
    isDeleted: Boolean,
    isAheadOfServer: Boolean,
    type: MarkupType,
    waypointColor: RGBAColor?,
    permissions: MarkupPermissions?,
    private val weight: LineWeight,
    private val style: LineStyle,
    private val fillColor: RGBAColor,
    private val color: RGBAColor
) : MarkupDto(
    uuid = uuid,
    userUUID = userUUID,
    hasBeenShared = hasBeenShared,
    name = name,
    isSelected = isSelected,
    notes = notes,
    created = created,
    updated = updated,
    geoJson = geoJson,
    topLatitude = topLatitude,
    bottomLatitude = bottomLatitude,
    rightLongitude = rightLongitude,
    leftLongitude = leftLongitude,
    isOnServer = isOnServer,
    isDeleted = isDeleted,
    isAheadOfServer = isAheadOfServer,
    type = type,
    waypointColor = waypointColor,
    permissions = permissions
) {

    private val defaultFillColor: RGBAColor = DEFAULT_FILL_COLOR

    companion object {
        /**
         * This is the fallback that extractFillColor uses when the caller passes no default of its
         * own.
         */
        val DEFAULT_FILL_COLOR: RGBAColor = RGBAColor.FILL_BLUE

        fun extractColor(geoJson: JsonObject, defaultColor: RGBAColor): RGBAColor {
            val rgbaColor = extractGeoJSONColor(geoJson, "color")
            return rgbaColor ?: defaultColor
        }

        fun extractFillColor(
            geoJson: JsonObject,
            defaultColor: RGBAColor = DEFAULT_FILL_COLOR
        ): RGBAColor {
            val rgbaColor = extractGeoJSONColor(geoJson, "fill_color")
            return rgbaColor ?: defaultColor
        }

        fun extractWeight(geoJson: JsonObject, defaultWeight: LineWeight): LineWeight {
            val weight = extractGeoJSONStringProperty(geoJson, "weight")
            return if (weight != null) {
                // Upper-casing with Locale.ENGLISH keeps the enum name lookup independent of the
                // device locale, and a failure from valueOf is not caught here.
                LineWeight.valueOf(weight.uppercase(Locale.ENGLISH))
            } else {
                defaultWeight
            }
        }

        fun extractStyle(geoJson: JsonObject, defaultStyle: LineStyle): LineStyle {
            val style = extractGeoJSONStringProperty(geoJson, "style")
            // The string "normal" is mapped to SOLID before the generic lookup, and any other text
            // is upper-cased, so "dash" is looked up as "DASH".
            return if (style == "normal") {
                LineStyle.SOLID
            } else if (style != null) {
                LineStyle.valueOf(style.uppercase(Locale.ENGLISH))
            } else {
                defaultStyle
            }
        }

        /**
         * @param property: should be "color" or "fill_color"
         */
        private fun extractGeoJSONColor(geoJson: JsonObject, property: String): RGBAColor? {
            // This returns null when the "properties" object or the key is missing.
            val propertiesJSONArray = geoJson.get("properties")?.asJsonObject?.get(property)?.asJsonArray ?: return null
            var color: RGBAColor? = null
            // The array is read as r, g and b integers followed by an alpha float, so [0, 0, 255,
            // 0.5] gives RGBAColor(0, 0, 255, 0.5f). A short array or a non-numeric entry is
            // logged, and null is returned instead.
            try {
                color = RGBAColor(
                    r = propertiesJSONArray.get(0).asInt,
                    g = propertiesJSONArray.get(1).asInt,
                    b = propertiesJSONArray.get(2).asInt,
                    a = propertiesJSONArray.get(3).asFloat,
                )
            } catch (e: Exception) { Timber.e(e) }

            return color
        }

        private fun extractGeoJSONStringProperty(geoJson: JsonObject, property: String): String? {
            // This yields null when "properties" or the key is missing, which sends the callers to
            // their default value.
            return geoJson.get("properties")?.asJsonObject?.get(property)?.asString
        }
    }
}
