package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * How wide an off-road trail is, for the vehicles that fit it.
 */
public enum class OffroadTrailWidthClass(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("OffroadTrailWidthClass", emptyList())

    public fun safeValueOf(rawValue: String): OffroadTrailWidthClass =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
