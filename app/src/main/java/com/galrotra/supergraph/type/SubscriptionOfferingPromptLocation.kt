/*
 * Maps the one known prompt location, PICK_YOUR_PLAN, to a constant, and sends every other raw
 * value to UNKNOWN__.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Where in the app the offerings are shown.
 */
public enum class SubscriptionOfferingPromptLocation(public val rawValue: String) {
  PICK_YOUR_PLAN("PICK_YOUR_PLAN"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("SubscriptionOfferingPromptLocation", listOf("PICK_YOUR_PLAN"))

    /**
     * Searches the two entries by exact rawValue. Because UNKNOWN__ is itself an entry, the string
     * "UNKNOWN__" also resolves to it.
     */
    public fun safeValueOf(rawValue: String): SubscriptionOfferingPromptLocation = SubscriptionOfferingPromptLocation.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
