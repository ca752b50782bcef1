package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The values the app's own BackcountryTrailStatus names; any other raw value parses as UNKNOWN__.
 */
public enum class BackcountryTrailStatus(public val rawValue: String) {
  NO_ISSUES("NO_ISSUES"),
  SOME_ISSUES("SOME_ISSUES"),
  CLOSED("CLOSED"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("BackcountryTrailStatus", listOf("NO_ISSUES", "SOME_ISSUES", "CLOSED"))

    public fun safeValueOf(rawValue: String): BackcountryTrailStatus = BackcountryTrailStatus.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
