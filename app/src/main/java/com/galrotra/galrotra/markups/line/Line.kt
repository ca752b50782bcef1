/*
 * Wraps a markup model as a line stored as GeoJSON. Building a Line stamps the model's type as
 * distance. Its points are read from and written into that GeoJSON through the shared markup
 * helpers. Lookups by uuid and the list of all lines wrap only models whose type is distance.
 */
package com.galrotra.galrotra.markups.line

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.MultiPointMarkup
import com.galrotra.galrotra.markups.lineStringGeoJson
import com.galrotra.galrotra.markups.pointsOf
import com.galrotra.galrotra.markups.sketch.LineONXPointDefinitions
import com.galrotra.galrotra.utils.AppConstants.LineStyle
import com.galrotra.galrotra.utils.AppConstants.LineWeight
import com.google.gson.JsonObject

/**
 * A line the user drew: a GeoJSON LineString feature.
 */
class Line(model: MarkupModel) : MultiPointMarkup(model) {
    /**
     * Any model wrapped as a Line, however it was loaded, is saved as a distance markup, which is
     * the type getLine and allIncludingDeleted filter on.
     */
    init {
        model.type = MarkupType.DISTANCE
    }

    override val defaultColor: RGBAColor get() = RGBAColor.ORANGE
    override val defaultStyle: LineStyle get() = LineStyle.SOLID
    override val defaultWeight: LineWeight get() = LineWeight.NORMAL

    /**
     * Parsed again from the GeoJSON on each read, so it reflects the last setGeoJson with nothing
     * cached.
     */
    override val coords: List<ONXPoint>
        get() = generateCoordsFromGeoJson(geoJson)

    /**
     * Makes the line run through the sketched points, keeping its style.
     */
    fun setGeoJson(points: List<LineONXPointDefinitions>) {
        // The current GeoJSON goes in with the new points; only the point of each sketch
        // definition is used.
        geoJson = lineStringGeoJson(geoJson, points.map { it.point })
    }

    companion object {
        fun generateCoordsFromGeoJson(geoJson: JsonObject?): List<ONXPoint> = pointsOf(geoJson)

        /**
         * Null when no model has the uuid, or when the model with it holds another markup type.
         */
        fun getLine(uuid: String): Line? =
            MarkupModel.getMarkupModelForUUID(uuid)?.takeIf { it.type == MarkupType.DISTANCE }?.let { Line(it) }

        val allIncludingDeleted: List<Line>
            get() = MarkupModel.getAllMarkupModelsOfType(MarkupType.DISTANCE).map { Line(it) }
    }
}
