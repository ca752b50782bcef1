package com.galrotra.galrotra.tracks

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.common.ValidationResult
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.MultiPointMarkup
import com.galrotra.galrotra.markups.calculateDistance
import com.galrotra.galrotra.markups.pointsOf
import com.galrotra.galrotra.tracks.fieldformatters.TrackData
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.AppConstants.LineStyle
import com.galrotra.galrotra.utils.AppConstants.LineWeight
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import galrotra.hunt.R

/**
 * A recorded track: a GeoJSON LineString feature whose points carry their altitude, with the time
 * of each point, in epoch milliseconds, in the "point_intervals" property.
 */
class Track(model: MarkupModel) : MultiPointMarkup(model) {
    init {
        model.type = MarkupType.TRACK
    }

    override val defaultColor: RGBAColor get() = RGBAColor.CYAN
    override val defaultStyle: LineStyle get() = LineStyle.DASH
    override val defaultWeight: LineWeight get() = LineWeight.THIN

    override val coords: List<ONXPoint>
        get() = generateCoordsFromGeoJson(geoJson)

    /**
     * The time of each point, in epoch milliseconds.
     */
    val pointTimes: List<Long>
        get() = ((geoJson.getAsJsonObject("properties"))?.get("point_intervals") as? JsonArray)
            ?.map { it.asLong }
            .orEmpty()

    /**
     * From the first point's time to the last one's, in milliseconds.
     */
    val time: Long
        get() = pointTimes.let { if (it.size < 2) 0L else it.last() - it.first() }

    /**
     * The climb summed over every rise between points, in meters.
     */
    val elevationGain: Double
        get() = coords.zipWithNext { a, b -> (b.altitude - a.altitude).coerceAtLeast(0L) }.sum().toDouble()

    fun withTrackData(unitFormat: AppConstants.UnitFormat, block: (TrackData) -> Unit) {
        block(TrackData(calculateDistance(coords, unitFormat), time, elevationGain))
    }

    /**
     * A track needs two points to be saved.
     */
    fun validate(): ValidationResult =
        if (coords.size >= 2) ValidationResult.succeeded() else ValidationResult.failed(R.string.track_too_short)

    companion object {
        fun generateCoordsFromGeoJson(geoJson: JsonObject?): List<ONXPoint> = pointsOf(geoJson)

        fun getTrack(uuid: String): Track? =
            MarkupModel.getMarkupModelForUUID(uuid)?.takeIf { it.type == MarkupType.TRACK }?.let { Track(it) }

        val allIncludingDeleted: List<Track>
            get() = MarkupModel.getAllMarkupModelsOfType(MarkupType.TRACK).map { Track(it) }
    }
}
