package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The kinds of entity a favorite can hold: the route types the app names.
 */
public enum class FavoritableTypes(public val rawValue: String) {
  BikeRoute("BikeRoute"),
  HikeRoute("HikeRoute"),
  OffroadRoute("OffroadRoute"),
  SnowmobileRoute("SnowmobileRoute"),
  SnowRoute("SnowRoute"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("FavoritableTypes", listOf("BikeRoute", "HikeRoute", "OffroadRoute", "SnowmobileRoute", "SnowRoute"))

    public fun safeValueOf(rawValue: String): FavoritableTypes = FavoritableTypes.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
