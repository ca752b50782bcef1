/*
 * Maps the promotion reasons the server sends to enum constants, and sends any unlisted value to
 * UNKNOWN__.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Why a route is promoted.
 */
public enum class RoutePromotionReason(public val rawValue: String) {
  LOCAL_EXPERT_PRIMARY("LOCAL_EXPERT_PRIMARY"),
  LOCAL_EXPERT_SECONDARY("LOCAL_EXPERT_SECONDARY"),
  RECOMMENDED("RECOMMENDED"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("RoutePromotionReason", listOf("LOCAL_EXPERT_PRIMARY", "LOCAL_EXPERT_SECONDARY", "RECOMMENDED"))

    /**
     * Compares each entry's rawValue exactly and case-sensitively. "RECOMMENDED" gives
     * RECOMMENDED, while "recommended" or a newly added server value gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): RoutePromotionReason = RoutePromotionReason.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
