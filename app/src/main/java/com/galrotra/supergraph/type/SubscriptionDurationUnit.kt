/*
 * Maps DAY, MONTH and YEAR to enum constants, and sends any other raw value to UNKNOWN__.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The unit of a subscription or trial duration.
 */
public enum class SubscriptionDurationUnit(public val rawValue: String) {
  DAY("DAY"),
  MONTH("MONTH"),
  YEAR("YEAR"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("SubscriptionDurationUnit", listOf("DAY", "MONTH", "YEAR"))

    /**
     * Matches rawValue exactly. "MONTH" gives MONTH, while "WEEK" or "month" gives UNKNOWN__
     * instead of throwing.
     */
    public fun safeValueOf(rawValue: String): SubscriptionDurationUnit = SubscriptionDurationUnit.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
