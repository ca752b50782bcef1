package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * A cell of an onboarding comparison chart. The app names none, so every raw value parses as UNKNOWN__.
 */
public enum class ComparisonCellState(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("ComparisonCellState", listOf())

    public fun safeValueOf(rawValue: String): ComparisonCellState = ComparisonCellState.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
