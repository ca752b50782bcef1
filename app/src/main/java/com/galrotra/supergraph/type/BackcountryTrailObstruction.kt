package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The app names none of its values, so every raw value parses as UNKNOWN__.
 */
public enum class BackcountryTrailObstruction(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("BackcountryTrailObstruction", listOf())

    public fun safeValueOf(rawValue: String): BackcountryTrailObstruction = BackcountryTrailObstruction.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
