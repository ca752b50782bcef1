package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The kind of path a route follows. The app names none, so every raw value parses as UNKNOWN__.
 */
public enum class RoutePathKind(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("RoutePathKind", listOf())

    public fun safeValueOf(rawValue: String): RoutePathKind = RoutePathKind.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
