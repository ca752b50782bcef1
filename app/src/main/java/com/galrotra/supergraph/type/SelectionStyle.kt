package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * How an onboarding selection is drawn. The app names none, so every raw value parses as UNKNOWN__.
 */
public enum class SelectionStyle(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("SelectionStyle", listOf())

    public fun safeValueOf(rawValue: String): SelectionStyle = SelectionStyle.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
