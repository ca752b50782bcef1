/*
 * Parses the two renewal periods, MONTHLY and YEARLY, with UNKNOWN__ for any other string.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * How long a membership runs before it renews.
 */
public enum class MembershipTerm(public val rawValue: String) {
  MONTHLY("MONTHLY"),
  YEARLY("YEARLY"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("MembershipTerm", listOf("MONTHLY", "YEARLY"))

    /**
     * "YEARLY" gives YEARLY; "ANNUAL" matches no rawValue and gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): MembershipTerm = MembershipTerm.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
