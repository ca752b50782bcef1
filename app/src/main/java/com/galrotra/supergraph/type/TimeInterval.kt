package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The interval a snow telemetry reading is taken over. The app names none of its values, so every raw value parses as UNKNOWN__.
 */
public enum class TimeInterval(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("TimeInterval", listOf())

    public fun safeValueOf(rawValue: String): TimeInterval = TimeInterval.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
