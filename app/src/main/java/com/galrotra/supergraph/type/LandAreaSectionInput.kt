/*
 * Describes one land area section whose name and Mapbox GeoJSON geometry are required; its
 * representative point and attributes are optional.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import com.mapbox.geojson.Geometry

data class LandAreaSectionInput (
  val uuid: Optional<String?> = Optional.Absent,
  val name: String,
  val geometry: Geometry,
  val representativePoint: Optional<PointInput?> = Optional.Absent,
  val attributes: Optional<LandAreaSectionAttributesInput?> = Optional.Absent
)
