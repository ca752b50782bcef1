package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * represents a period of day
 */
enum class PeriodOfDay(private val rawValue: String) {
  EARLY_MORNING("EARLY_MORNING"),

  MORNING("MORNING"),

  MIDDAY("MIDDAY"),

  EARLY_AFTERNOON("EARLY_AFTERNOON"),

  EVENING("EVENING"),

  OVERNIGHT("OVERNIGHT"),

  /**
   * Fallback for values this client does not know; not listed in the enum type.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * The list holds the six schema values in declaration order. UNKNOWN__ is left out because it
   * only stands for values this client does not know.
   */
  companion object {
    /**
     * The type definition resource for this GraphQL enum
     */
    val type: EnumType = EnumType("PeriodOfDay",
      listOf("EARLY_MORNING", "MORNING", "MIDDAY", "EARLY_AFTERNOON", "EVENING", "OVERNIGHT"))
  }
}
