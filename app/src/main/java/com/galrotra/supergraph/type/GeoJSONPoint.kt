/*
 * Names the GeoJSONPoint custom scalar, whose Kotlin type is given as the Mapbox GeoJSON Point
 * class.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

public class GeoJSONPoint {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("GeoJSONPoint", "com.mapbox.geojson.Point")
  }
}
