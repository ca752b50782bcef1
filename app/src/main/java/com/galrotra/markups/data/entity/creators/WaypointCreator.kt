/*
 * Builds Waypoint entities for a single point, pairing a GeoJSON Feature with bounding fields
 * taken from that point. create fills in defaults for identity, name, dates and icon. It asks
 * getGeoJson for the feature JSON and calculateBoundaries for the box, then copies both into the
 * Waypoint. getGeoJson always writes the icon, and writes the wind and radius blocks only when
 * their required fields are present.
 */
package com.galrotra.markups.data.entity.creators

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.utils.GeoJsonizer
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import java.util.Date
import java.util.UUID

object WaypointCreator : MarkupCreator() {
    /**
     * Delegates to the point's own toBoundingBox; create stores its max and min values as the
     * waypoint's four edges.
     */
    fun calculateBoundaries(point: ONXPoint): ONXBoundingBox = point.toBoundingBox()

    fun create(
        uuid: String = UUID.randomUUID().toString(),
        name: String = Waypoint.createDefaultName(),
        notes: String = "",
        created: Date = Date(),
        updated: Date = Date(),
        icon: String = "Location",
        userUUID: String,
        point: ONXPoint,
        isSelected: Boolean = false,
        waypointColor: RGBAColor? = null,
        wind: Waypoint.WindSettings? = null,
        radius: Waypoint.Radius? = null,
    ): Waypoint {
        // The icon goes into the GeoJSON properties and also into the Waypoint's icon field, so
        // both carry the same value.
        val geo = getGeoJson(point = point, icon = icon, wind = wind, radius = radius)
        val boundaries = calculateBoundaries(point)
        // Bounds map maxLat to top, minLat to bottom, maxLon to right and minLon to left;
        // getEnvelope in MarkupExt reads these fields as edges, so a wrong pairing would skew
        // combined envelopes.
        return Waypoint(
            uuid = uuid,
            userUUID = userUUID,
            name = name,
            notes = notes,
            geoJson = geo,
            topLatitude = boundaries.maxLat,
            bottomLatitude = boundaries.minLat,
            rightLongitude = boundaries.maxLon,
            leftLongitude = boundaries.minLon,
            created = created,
            updated = updated,
            isSelected = isSelected,
            waypointColor = waypointColor,
            icon = icon,
        )
    }

    /**
     * Returns a GeoJSON point feature with the icon and the optional wind and radius properties.
     */
    fun getGeoJson(
        point: ONXPoint,
        icon: String,
        wind: Waypoint.WindSettings? = null,
        radius: Waypoint.Radius? = null,
    ): JsonObject {
        val feature = JsonObject()

        // Feature type
        if (feature.get("type") == null) {
            feature.add("type", JsonPrimitive("Feature"))
        }

        // Properties
        val properties =
            JsonObject().apply {
                addProperty("icon", icon)

                // Wind properties
                wind?.let { wind1 ->
                    wind1.type?.let { type ->
                        val windJO = JsonObject()
                        // The wind block is written only when wind and its type are both non-null;
                        // a wind without a type adds nothing.
                        windJO.addProperty("isVisible", wind1.isVisible)

                        // Optimal is optional. Each range adds one array entry holding its start
                        // and its end.
                        wind1.optimal?.let {
                            // Each optimal range becomes one object, e.g. two ranges give
                            // [{"start":a,"end":b},{"start":c,"end":d}]; a null optimal list omits
                            // the key, while an empty one writes [].
                            val jsonOptimalArray = JsonArray()

                            it.forEach {
                                jsonOptimalArray.add(JsonObject().apply {
                                    addProperty("start", it.start)
                                    addProperty("end", it.end)
                                })
                            }

                            windJO.add("optimal", jsonOptimalArray)
                        }

                        // The wind type is stored by its enum constant name.
                        windJO.addProperty("type", type.name)

                        add("wind", windJO)
                    }
                }

                // Radius
                radius?.let { r ->
                    r.unit?.let { unit ->
                        r.distance?.let { dist ->
                            val radiusJO = JsonObject()
                            // Radius is written under "range_radius" only when unit and distance
                            // are both non-null; if either is missing, the whole block is dropped,
                            // whatever isVisible holds.
                            radiusJO.addProperty("distance", dist)
                            radiusJO.addProperty("isVisible", r.isVisible)
                            radiusJO.addProperty("unit", unit.name)
                            add("range_radius", radiusJO)
                        }
                    }
                }
            }

        // Put everything together
        feature.add("properties", properties)
        // The geometry is a GeoJSON Point whose coordinates come from GeoJsonizer's
        // two-dimensional array for the point.
        feature.add("geometry", JsonObject().apply {
            addProperty("type", "Point")
            add("coordinates", GeoJsonizer.to2DGeoJsonArray(point))
        })

        // The result has the shape {"type":"Feature","properties":{...},"geometry":{...}}.
        return feature
    }
}
