package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Report moderation status values for API responses
 */
enum class ReportModerationStatus(private val rawValue: String) {
  AWAITING_AUTO_MODERATION("AWAITING_AUTO_MODERATION"),

  FLAGGED("FLAGGED"),

  /**
   * Fallback for values this client does not know; not listed in the enum type.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Only the two schema values are listed. Any other status falls to UNKNOWN__, which stays out of
   * this list.
   */
  companion object {
    /**
     * The type definition resource for this GraphQL enum
     */
    val type: EnumType = EnumType("ReportModerationStatus",
      listOf("AWAITING_AUTO_MODERATION", "FLAGGED"))
  }
}
