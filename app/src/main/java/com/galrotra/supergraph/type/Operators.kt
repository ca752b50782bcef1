package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * A comparison of an attribute filter. The app names none, so every raw value parses as UNKNOWN__.
 */
public enum class Operators(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("Operators", listOf())

    public fun safeValueOf(rawValue: String): Operators = Operators.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
