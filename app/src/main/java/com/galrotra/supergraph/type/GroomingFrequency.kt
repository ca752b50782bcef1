/*
 * Lists grooming frequencies; UNKNOWN is one of the five schema values in type, while UNKNOWN__ is
 * an extra entry absent from that list.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The frequency which a ski slope is groomed
 */
public enum class GroomingFrequency(private val rawValue: String) {
  DAILY("DAILY"),
  WEEKLY("WEEKLY"),
  INTERMITTENTLY("INTERMITTENTLY"),
  NEVER("NEVER"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    private val type: EnumType = EnumType("GroomingFrequency", listOf(
        "DAILY",
        "WEEKLY",
        "INTERMITTENTLY",
        "NEVER",
        "UNKNOWN")
    )
  }
}
