/*
 * Maps off-road vehicle class strings to five known values, with UNKNOWN__ catching the rest.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The legal class of an off-road vehicle, as trails allow them.
 */
public enum class OffroadVehicleLegalClass(public val rawValue: String) {
  MOTORCYCLE("MOTORCYCLE"),
  ATV("ATV"),
  UTV("UTV"),
  FOUR_BY_FOUR("FOUR_BY_FOUR"),
  SNOWMOBILE("SNOWMOBILE"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("OffroadVehicleLegalClass", listOf("MOTORCYCLE", "ATV", "UTV", "FOUR_BY_FOUR", "SNOWMOBILE"))

    /**
     * entries resolves to this enum's own entries; "ATV" gives ATV, while "QUAD" or "atv" gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): OffroadVehicleLegalClass =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
