/*
 * Turns a markup's stored GeoJSON into a Mapbox feature, and reads the points of waypoints, areas
 * and lines from the JSON that the geometry source returns for a UUID. Both paths go through the
 * private geometry parser, which takes either a Feature object (using its "geometry" member) or a
 * bare geometry and parses it with a Gson instance that knows Mapbox's geometry types.
 */
package com.galrotra.galrotra.map.mapboxnext.featuresource.featureBuilder

import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryAdapterFactory
import com.google.gson.GsonBuilder
import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.galrotra.galrotra.map.mapboxnext.featuresource.datasource.GeoJsonGeometrySource
import com.galrotra.galrotra.map.mapboxnext.featuresource.datasource.GeometrySource
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointColorResources
import com.galrotra.galrotra.map.mapboxnext.featuresource.resources.WaypointIconResources
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

/**
 * A map feature of a markup: its GeoJSON geometry, with its line style and colour (tracks and
 * lines) and whether [ownerId] owns it; or a markup's points, from the JSON geometry that
 * [geometrySource] reads for its UUID.
 */
class FeatureFromMarkupJson(
    waypointIconResources: WaypointIconResources = WaypointIconResources(),
    waypointColorResources: WaypointColorResources = WaypointColorResources(),
    private val geometrySource: GeometrySource<JsonObject> = GeoJsonGeometrySource()
) : FeatureFromMarkup(waypointIconResources, waypointColorResources) {

    override fun geometryStrategy(): GeometryStrategy = geometrySource.strategy()

    /**
     * Throws when the parsed geometry is missing or is not a Point, so the UUID must belong to a
     * waypoint.
     */
    override fun pointPoint(markupUUID: String): Point = geometry(geometrySource(markupUUID)) as Point

    /**
     * Index 0 of a Polygon's coordinates is its outer ring, so any holes are dropped.
     */
    override fun polygonPoints(markupUUID: String): List<Point> =
        (geometry(geometrySource(markupUUID)) as Polygon).coordinates()[0]

    override fun linePoints(markupUUID: String): List<Point> =
        (geometry(geometrySource(markupUUID)) as LineString).coordinates()

    /** Null when the markup's GeoJSON holds no geometry. */
    fun makeFeature(ownerId: String, markup: Markup): Feature? {
        val geometry = geometry(markup.geoJson) ?: return null
        val properties = JsonObject().apply {
            // is_owner is true only when the markup's userUUID equals ownerId.
            addProperty("is_owner", markup.userUUID == ownerId)
            // Only tracks and lines get style and color properties; other markups carry is_owner
            // alone.
            when (markup) {
                is Track -> {
                    addProperty("style", markup.style.geoJsonString)
                    // This is the property that MbMarkupStyleProperties reads with get("color")
                    // for the line colour.
                    addProperty("color", markup.color.toMapboxLiteral())
                }
                is Line -> {
                    addProperty("style", markup.style.geoJsonString)
                    addProperty("color", markup.color.toMapboxLiteral())
                }
                else -> Unit
            }
        }
        // The markup's UUID becomes the feature id.
        return Feature.fromGeometry(geometry, properties, markup.uuid)
    }

    /** The geometry of a GeoJSON feature or geometry; null when it holds none. */
    private fun geometry(json: JsonObject): Geometry? {
        // A Feature object is unwrapped to its geometry member; anything else is taken as the
        // geometry itself. If the chosen element is not a JSON object, for example a JSON null
        // geometry, the result is null.
        val geometryJson = (if (json.has("geometry")) json.get("geometry") else json) as? JsonObject ?: return null
        // Both members must be present, so a GeometryCollection, which has geometries instead of
        // coordinates, also comes back as null.
        if (!geometryJson.has("type") || !geometryJson.has("coordinates")) return null
        return gson.fromJson(geometryJson, Geometry::class.java)
    }

    private companion object {
        /**
         * The adapter factory lets Gson build the concrete Point, LineString or Polygon for the
         * abstract Geometry type. Every instance of this class shares this one Gson.
         */
        val gson = GsonBuilder().registerTypeAdapterFactory(GeometryAdapterFactory.create()).create()
    }
}
