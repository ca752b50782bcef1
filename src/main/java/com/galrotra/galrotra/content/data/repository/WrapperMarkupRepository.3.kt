package com.galrotra.galrotra.content.data.repository

import android.content.Context
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.WaypointRepository
import com.talretro.ui.attributes.waypoints.WaypointAttributesImpl
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.content.common.MarkupThumbnail
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType
import com.galrotra.galrotra.markups.waypoints.SketchingWaypoint
import com.galrotra.galrotra.markups.waypoints.getBackgroundColor
import com.galrotra.galrotra.markups.waypoints.getForegroundColor
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.waypoints.R

/**
 * Each call picks the new per-type repository when rollout access is granted for that markup type,
 * otherwise the legacy repository.
 */
class WrapperMarkupRepository(
    private val context: Context,
    private val waypointRepository: WaypointRepository,
    private val lineRepository: LineRepository,
    private val waypointAttributes: WaypointAttributesImpl,
    private val legacyMarkupRepository: MarkupRepository
) {

    suspend fun fetchLastWaypointColor(): ONXResult<RGBAColor> {
        // The new repository's value is always wrapped in Success; the legacy result is returned
        // as is, so only that path can carry a failure.
        return if (hasRolloutAccessForType(RolloutType.WAYPOINT)) {
            Success(waypointRepository.fetchLastUsedWaypointColor())
        } else
            legacyMarkupRepository.fetchLastWaypointColor()
    }

    /**
     * The background color always comes from the waypoint, whichever icon is chosen.
     */
    fun fetchThumbnailByWaypoint(markup: Waypoint): MarkupThumbnail.MarkupIconResources {
        val icon = fetchWaypointIconByName(markup.icon)
        // The generic "Location" icon is shown as an x
        return if (icon.primaryName == "Location") MarkupThumbnail.MarkupIconResources(
            R.drawable.waypoint_x,
            markup.getBackgroundColor()
        ) else MarkupThumbnail.MarkupIconResources(
            icon.drawableId,
            markup.getBackgroundColor()
        )
    }

    fun fetchWaypointIconByName(name: String): WaypointIcon {
        // The first icon listing the name among its names wins; an unmatched name falls back to
        // the default icon.
        val matchedIcon = fetchAllWaypointIcons().find { name in it.names }
        return matchedIcon ?: waypointAttributes.defaultWaypointIcon
    }

    suspend fun fetchWaypointPoint(uuid: String): ONXResult<ONXPoint> =
        if (hasRolloutAccessForType(RolloutType.WAYPOINT)) {
            Success(waypointRepository.getWaypointPoint(uuid))
        } else {
            legacyMarkupRepository.fetchWaypointPoint(uuid)
        }

    fun makeSketchingWaypointFeature(sketchingWaypoint: SketchingWaypoint): Feature {
        // GeoJSON points take longitude first, so the order of the arguments is reversed from
        // latitude/longitude.
        val feature =
            Feature.fromGeometry(
                Point.fromLngLat(sketchingWaypoint.point.longitude, sketchingWaypoint.point.latitude)
            )
        // Stores the icon's primary name rather than the waypoint's raw icon name, so any alias
        // maps to one value; an unmatched name gets the default icon's primary name.
        feature.addStringProperty(
            "icon",
            waypointAttributes
                .fetchAllWaypointIcons()
                .find { sketchingWaypoint.waypoint.icon in it.names }
                ?.primaryName
                ?: waypointAttributes.defaultWaypointIcon.primaryName
        )
        feature
            .addProperty(
                "waypoint_background_color",
                JsonPrimitive(sketchingWaypoint.waypoint.getBackgroundColor().androidColor(context))
            )
        feature
            .addProperty(
                "waypoint_foreground_color",
                JsonPrimitive(sketchingWaypoint.waypoint.getForegroundColor(context).toAndroidColor())
            )

        feature.apply {
            addStringProperty("waypoint_name_trimmed", sketchingWaypoint.waypoint.trimWaypointName())
            addBooleanProperty(
                "waypoint_is_default_name",
                sketchingWaypoint.waypoint.isWaypointDefaultName()
            )
            addStringProperty("uuid", sketchingWaypoint.waypoint.uuid)
        }

        return feature
    }

    suspend fun fetchLastLineColor(): ONXResult<RGBAColor> {
        return if (hasRolloutAccessForType(RolloutType.LINE)) {
            Success(lineRepository.fetchLastUsedLineColor())
        } else {
            legacyMarkupRepository.fetchLastLineColor()
        }
    }
}
