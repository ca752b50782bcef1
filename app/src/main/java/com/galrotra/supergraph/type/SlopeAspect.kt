/*
 * Maps the eight compass directions and ALL to enum constants, and sends any other raw value to
 * UNKNOWN__.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The direction a slope faces.
 */
public enum class SlopeAspect(public val rawValue: String) {
  N("N"),
  NE("NE"),
  E("E"),
  SE("SE"),
  S("S"),
  SW("SW"),
  W("W"),
  NW("NW"),
  ALL("ALL"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("SlopeAspect", listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW", "ALL"))

    /**
     * Does a linear, exact match over entries. "SW" gives SW, while "sw" or "NNE" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): SlopeAspect = SlopeAspect.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
