package com.galrotra.galrotra.markups.area

import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.MultiPointMarkup
import com.galrotra.galrotra.markups.polygonGeoJson
import com.galrotra.galrotra.markups.sketch.LineONXPointDefinitions
import com.galrotra.galrotra.utils.AppConstants.LineStyle
import com.galrotra.galrotra.utils.AppConstants.LineWeight
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * An area the user drew: a GeoJSON Polygon feature whose ring closes on its first point, with an
 * outline colour and a fill colour.
 */
class Area(model: MarkupModel) : MultiPointMarkup(model) {
    init {
        model.type = MarkupType.AREA
    }

    override val defaultColor: RGBAColor get() = RGBAColor.ORANGE
    override val defaultStyle: LineStyle get() = LineStyle.SOLID
    override val defaultWeight: LineWeight get() = LineWeight.NORMAL

    var fillColor: RGBAColor
        get() = (geoJson.getAsJsonObject("properties")?.get("fill_color") as? JsonArray)
            ?.let { RGBAColor.fromJsonArray(it) } ?: RGBAColor.FILL_BLUE
        set(value) {
            val properties = geoJson.getAsJsonObject("properties") ?: JsonObject().also { geoJson.add("properties", it) }
            properties.add("fill_color", value.toJsonArray())
        }

    /**
     * The corners in order, without the ring's closing point.
     */
    override val coords: List<ONXPoint>
        get() = generateCoordsFromGeoJson(geoJson).let { ring -> if (ring.size > 1 && ring.first() == ring.last()) ring.dropLast(1) else ring }

    /**
     * Makes the area's ring the sketched points, keeping its style.
     */
    fun setGeoJson(points: List<LineONXPointDefinitions>) {
        geoJson = polygonGeoJson(geoJson, points.map { it.point })
    }

    companion object {
        /**
         * The outer ring of an area's GeoJSON Polygon, closing point included.
         */
        fun generateCoordsFromGeoJson(geoJson: JsonObject?): List<ONXPoint> =
            ((geoJson?.get("geometry") as? JsonObject)?.get("coordinates") as? JsonArray)
                ?.firstOrNull()?.let { ring -> (ring as? JsonArray)?.mapNotNull { com.galrotra.galrotra.markups.pointOf(it) } }
                .orEmpty()

        fun getArea(uuid: String): Area? =
            MarkupModel.getMarkupModelForUUID(uuid)?.takeIf { it.type == MarkupType.AREA }?.let { Area(it) }

        val allIncludingDeleted: List<Area>
            get() = MarkupModel.getAllMarkupModelsOfType(MarkupType.AREA).map { Area(it) }
    }
}
