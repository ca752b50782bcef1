package com.galrotra.galrotra.content.presentation.contentFilter

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.GeometryEngineUtil
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.geometry.toONXPolygon
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.tracks.Track
import com.galrotra.galrotra.utils.defaultPreferences
import galrotra.hunt.R

/**
 * Representation of the filters available for content.
 *
 * @param onMapOnly If true, only include markups that are on the current map view extent
 * @param sharedWithMeOnly If true, only include markups shared with the user
 * @param hasPhotoOnly If true, only include markups with photos
 * @param waypointTypesIncluded Set of waypoint types that are included
 * @param waypointColorsIncluded Set of waypoint colors that are included
 * @param sharedByUser Only includes content shared by a specific user
 * @param waypointDefaultColor Default waypoint color
 */
data class ContentFilter(
    @SerializedName("on_map_only")
    val onMapOnly: Boolean = false,
    @SerializedName("shared_with_me")
    val sharedWithMeOnly: Boolean = false,
    @SerializedName("has_photo")
    val hasPhotoOnly: Boolean = false,

    @SerializedName("waypoint_types")
    val waypointTypesIncluded: Set<String>? = null,
    @SerializedName("waypoint_default_color")
    val waypointDefaultColor: RGBAColor,
    @SerializedName("waypoint_colors")
    val waypointColorsIncluded: Set<RGBAColor>? = null,
    @SerializedName("shared_by_user")
    val sharedByUser: String? = null

) {

    companion object {
        /**
         * waypointDefaultColor has no default value, so it must be given here. Every other field
         * keeps its non-filtering default.
         */
        fun unfiltered() = ContentFilter(
            waypointDefaultColor = AppWaypoints.defaultColor.backgroundColor
        )

        /** The filter [toJson] wrote; null for no text or text that is no filter. */
        fun fromJson(json: String?): ContentFilter? =
            json?.let { runCatching { Gson().fromJson(it, ContentFilter::class.java) }.getOrNull() }
    }

    /** The filter as the settings keep it (its serialized names). */
    fun toJson(): String = Gson().toJson(this)

    /** Keeps this filter as My Content's filter, in the default preferences. */
    fun saveToDB(context: Context) {
        context.defaultPreferences.edit()
            .putString(context.getString(R.string.pref_content_filter), toJson())
            .apply()
    }

    /** The filters that are set, by name, joined by commas; "No filters" when none is. */
    fun getDescription(context: Context): String = listOfNotNull(
        R.string.content_filter_on_map_only.takeIf { onMapOnly },
        R.string.content_filter_shared_with_me.takeIf { sharedWithMeOnly },
        R.string.content_filter_has_photo.takeIf { hasPhotoOnly },
        R.string.content_filter_waypoint_types.takeIf { !waypointTypesIncluded.isNullOrEmpty() },
        R.string.content_filter_waypoint_colors.takeIf { !waypointColorsIncluded.isNullOrEmpty() },
        R.string.content_filter_shared_by_user.takeIf { !sharedByUser.isNullOrEmpty() },
    ).map { context.getString(it) }
        .ifEmpty { listOf(context.getString(R.string.content_filter_description_none)) }
        .joinToString(", ")

    fun isUnfiltered(): Boolean {
        // Null and empty sets or strings both count as no filter, the same way each shouldInclude
        // check treats them.
        return !onMapOnly &&
                !sharedWithMeOnly &&
                !hasPhotoOnly &&
                waypointTypesIncluded.isNullOrEmpty() &&
                waypointColorsIncluded.isNullOrEmpty() &&
                sharedByUser.isNullOrEmpty()
    }

    fun shouldInclude(
        viewer: Viewer,
        markup: Markup,
        extent: ONXGeometry.ONXPolygon?,
    ): Boolean {
        // Waypoint type and color filters never exclude tracks, lines or areas, because those pass
        // the type check on their own. Any other markup type is kept only while no waypoint type
        // or color filter is set.
        return shouldIncludeBecauseOnMap(markup, extent) &&
                shouldIncludeBecauseOfSharing(viewer, markup) &&
                shouldIncludeBecauseOfPhoto(markup) &&
                shouldIncludeBecauseOfSharedByUser(markup) && (
                shouldIncludeWaypoint(markup) ||
                        shouldIncludeTrack(markup) ||
                        shouldIncludeLine(markup) ||
                        shouldIncludeArea(markup)
                )
    }

    private fun shouldIncludeWaypoint(markup: Markup): Boolean {
        return shouldIncludeBecauseOfWaypointType(markup) &&
                shouldIncludeBecauseOfWaypointColor(markup)
    }

    private fun shouldIncludeBecauseOfWaypointType(markup: Markup): Boolean {
        // The property is copied to a local so the null check smart-casts for contains.
        val waypointTypesIncluded = waypointTypesIncluded
        return if (waypointTypesIncluded.isNullOrEmpty()) {
            true
        } else {
            markup is Waypoint && waypointTypesIncluded.contains(markup.icon)
        }
    }

    private fun shouldIncludeBecauseOfWaypointColor(markup: Markup): Boolean {
        val waypointColorsIncluded = waypointColorsIncluded
        return if (waypointColorsIncluded.isNullOrEmpty()) {
            true
        } else {
            // A waypoint with no color of its own is matched as if it had waypointDefaultColor.
            markup is Waypoint &&
                    waypointColorsIncluded.contains(markup.waypointColor ?: waypointDefaultColor)
        }
    }

    private fun shouldIncludeBecauseOfSharedByUser(markup: Markup): Boolean {
        return if (sharedByUser.isNullOrEmpty()) {
            true
        } else {
            // Keeps only markups whose userUUID equals sharedByUser exactly.
            sharedByUser == markup.userUUID
        }
    }

    private fun shouldIncludeTrack(markup: Markup): Boolean {
        return markup is Track
    }

    private fun shouldIncludeLine(markup: Markup): Boolean {
        return markup is Line
    }

    private fun shouldIncludeArea(markup: Markup): Boolean {
        return markup is Area
    }

    private fun shouldIncludeBecauseOnMap(markup: Markup, extent: ONXGeometry.ONXPolygon?): Boolean {
        return if (onMapOnly) {
            // With onMapOnly set but no extent, the markup is kept, because the function returns
            // true early. Otherwise it is kept only when its envelope overlaps the extent.
            GeometryEngineUtil.doONXPolygonsOverlap(markup.envelope.toONXPolygon(), extent ?: return true)
        } else {
            true
        }
    }

    private fun shouldIncludeBecauseOfSharing(viewer: Viewer, markup: Markup): Boolean {
        return if (sharedWithMeOnly) {
            markup.isFromShareUngated(viewer)
        } else {
            true
        }
    }

    private fun shouldIncludeBecauseOfPhoto(markup: Markup): Boolean {
        return if (hasPhotoOnly) {
            markup.hasPhotoUngated
        } else {
            true
        }
    }
}
