/*
 * A place filter that combines an attribute condition, attribute groups, category include and
 * exclude lists, a nameContains string, and point, bounds or radius geometry. Each field left
 * Absent is omitted from the request.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class Filter (
  val attribute: Optional<AttributeWhere?> = Optional.Absent,
  val attributes: Optional<List<List<AttributeFilter>>?> = Optional.Absent,
  val categoryIn: Optional<List<String>?> = Optional.Absent,
  val categoryNotIn: Optional<List<String>?> = Optional.Absent,
  val nameContains: Optional<String?> = Optional.Absent,
  val pointOnSurface: Optional<PointInput?> = Optional.Absent,
  val withinBounds: Optional<Bounds?> = Optional.Absent,
  val withinRadius: Optional<RadiusInput?> = Optional.Absent
)
