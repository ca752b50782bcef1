package com.galrotra.galrotra.map.mapboxnext.featuresource.datasource

import com.galrotra.galrotra.map.mapboxnext.featuresource.GeometryStrategy
import com.google.gson.JsonObject

/** Reads a markup's GeoJSON geometry: the markup table's JSON column, under the GeoJson strategy. */
class GeoJsonGeometrySource : GeometrySource<JsonObject> by JsonGeometrySource() {
    override fun strategy(): GeometryStrategy = GeometryStrategy.GeoJson
}
