/*
 * Knows only MULTI; any other selection mode the server sends parses as UNKNOWN__.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Whether an onboarding selection takes one answer or several.
 */
public enum class MultiselectOption(public val rawValue: String) {
  MULTI("MULTI"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("MultiselectOption", listOf("MULTI"))

    /**
     * Every string other than "MULTI" comes back as UNKNOWN__, so callers can only tell MULTI
     * apart from everything else.
     */
    public fun safeValueOf(rawValue: String): MultiselectOption = MultiselectOption.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
