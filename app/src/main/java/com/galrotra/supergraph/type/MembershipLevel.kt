/*
 * Maps membership tier strings to three known values and falls back to UNKNOWN__.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The tier of a membership.
 */
public enum class MembershipLevel(public val rawValue: String) {
  PREMIUM("PREMIUM"),
  PREMIUM_MULTI_STATE("PREMIUM_MULTI_STATE"),
  ELITE("ELITE"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("MembershipLevel", listOf("PREMIUM", "PREMIUM_MULTI_STATE", "ELITE"))

    /**
     * Compares exactly, so "ELITE" gives ELITE, while "Elite" or an unlisted tier gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): MembershipLevel = MembershipLevel.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
