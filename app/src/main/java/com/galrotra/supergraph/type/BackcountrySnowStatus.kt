package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The app names none of its values, so every raw value parses as UNKNOWN__.
 */
public enum class BackcountrySnowStatus(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("BackcountrySnowStatus", listOf())

    public fun safeValueOf(rawValue: String): BackcountrySnowStatus = BackcountrySnowStatus.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
