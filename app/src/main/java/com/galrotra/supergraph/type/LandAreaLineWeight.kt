/*
 * Lists the three line weights a land area outline can use.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

public enum class LandAreaLineWeight(public val rawValue: String) {
  THIN("THIN"),
  NORMAL("NORMAL"),
  THICK("THICK"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /**
     * UNKNOWN__ is left out of this schema list; it is the fallback that safeValueOf returns for
     * unmatched text.
     */
    public val type: EnumType = EnumType("LandAreaLineWeight", listOf("THIN", "NORMAL", "THICK"))

    /**
     * For example, "THICK" gives THICK and "BOLD" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): LandAreaLineWeight = LandAreaLineWeight.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
