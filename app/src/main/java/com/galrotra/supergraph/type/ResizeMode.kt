package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * How a photo is resized to the asked width. The app names none of its values, so every raw value parses as UNKNOWN__.
 */
public enum class ResizeMode(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("ResizeMode", listOf())

    public fun safeValueOf(rawValue: String): ResizeMode = ResizeMode.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
