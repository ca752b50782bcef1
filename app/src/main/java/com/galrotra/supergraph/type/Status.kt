package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The publishing status of a thing. The app names none, so every raw value parses as UNKNOWN__.
 */
public enum class Status(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("Status", listOf())

    public fun safeValueOf(rawValue: String): Status = Status.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
