package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The weather's icon by name. The app names none of its values, so every name is kept as
 * it comes, in UNKNOWN__.
 */
public sealed class WeatherIconName(public val rawValue: String) {
  public companion object {
    public val type: EnumType = EnumType("WeatherIconName", emptyList())

    public fun safeValueOf(rawValue: String): WeatherIconName = UNKNOWN__(rawValue)
  }

  public class UNKNOWN__(rawValue: String) : WeatherIconName(rawValue)
}
