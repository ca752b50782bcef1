/*
 * Lists the line styles a land area outline can use, with UNKNOWN__ for anything else.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

public enum class LandAreaLineStyle(public val rawValue: String) {
  SOLID("SOLID"),
  DASH("DASH"),
  DOT("DOT"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("LandAreaLineStyle", listOf("SOLID", "DASH", "DOT"))

    /**
     * Matches case-sensitively by linear search: "DASH" yields DASH, while "dash" yields
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): LandAreaLineStyle = LandAreaLineStyle.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
