package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The values the app's own BackcountrySnowDepth names; any other raw value parses as UNKNOWN__.
 */
public enum class BackcountrySnowDepth(public val rawValue: String) {
  NO_SNOW("NO_SNOW"),
  THIN("THIN"),
  NORMAL("NORMAL"),
  DEEP("DEEP"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("BackcountrySnowDepth", listOf("NO_SNOW", "THIN", "NORMAL", "DEEP"))

    public fun safeValueOf(rawValue: String): BackcountrySnowDepth = BackcountrySnowDepth.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
