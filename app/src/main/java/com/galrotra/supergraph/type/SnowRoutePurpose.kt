package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * What a snow route is for. The app names none, so every raw value parses as UNKNOWN__.
 */
public enum class SnowRoutePurpose(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("SnowRoutePurpose", listOf())

    public fun safeValueOf(rawValue: String): SnowRoutePurpose = SnowRoutePurpose.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
