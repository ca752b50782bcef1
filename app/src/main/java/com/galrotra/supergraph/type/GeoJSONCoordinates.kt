/*
 * Names the GeoJSONCoordinates custom scalar, whose Kotlin type is given as kotlin.Any.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

public class GeoJSONCoordinates {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("GeoJSONCoordinates", "kotlin.Any")
  }
}
