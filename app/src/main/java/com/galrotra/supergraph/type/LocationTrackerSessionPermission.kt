package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * What a member may do in a location sharing session. The app names none of them, so every raw value parses as UNKNOWN__.
 */
public enum class LocationTrackerSessionPermission(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("LocationTrackerSessionPermission", listOf())

    public fun safeValueOf(rawValue: String): LocationTrackerSessionPermission = LocationTrackerSessionPermission.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
