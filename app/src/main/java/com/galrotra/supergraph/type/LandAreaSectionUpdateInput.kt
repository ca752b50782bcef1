/*
 * Mirrors LandAreaSectionInput but also makes name and geometry optional, and takes the update
 * form of the section attributes.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import com.mapbox.geojson.Geometry

data class LandAreaSectionUpdateInput (
  val uuid: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val geometry: Optional<Geometry?> = Optional.Absent,
  val representativePoint: Optional<PointInput?> = Optional.Absent,
  val attributes: Optional<LandAreaSectionAttributesUpdateInput?> = Optional.Absent
)
