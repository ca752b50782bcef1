/*
 * Carries four optional spatial criteria (near a point, near a tile, within bounds, intersecting
 * bounds), each defaulting to Absent, with equals, hashCode and toString written by hand over the
 * same four properties in one order.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

class GeometryFilter(
  val near: Optional<Near?> = Optional.Absent,
  val nearTile: Optional<NearTile?> = Optional.Absent,
  val withinBounds: Optional<Bounds?> = Optional.Absent,
  val intersectsBounds: Optional<Bounds?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GeometryFilter) return false

    return near == other.near &&
        nearTile == other.nearTile &&
        withinBounds == other.withinBounds &&
        intersectsBounds == other.intersectsBounds
  }

  /**
   * Example: with all four Absent and h as Absent's hash, the result is h*31^3 + h*31^2 + h*31 +
   * h.
   */
  override fun hashCode(): Int {
    var result = near.hashCode()
    result = 31 * result + nearTile.hashCode()
    result = 31 * result + withinBounds.hashCode()
    result = 31 * result + intersectsBounds.hashCode()
    return result
  }

  override fun toString(): String =
      "GeometryFilter(near=$near, nearTile=$nearTile, withinBounds=$withinBounds, intersectsBounds=$intersectsBounds)"
}
