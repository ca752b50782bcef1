package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * A GeoJSON geometry, read as the map SDK's geometry.
 */
public class GeoJSONGeometry {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("GeoJSONGeometry", "com.mapbox.geojson.Geometry")
  }
}
