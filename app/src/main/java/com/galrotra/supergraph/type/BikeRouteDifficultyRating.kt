/*
 * Maps the raw strings of the BikeRouteDifficultyRating enum to Kotlin constants.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * How hard a bike route is.
 */
public enum class BikeRouteDifficultyRating(public val rawValue: String) {
  EASY("EASY"),
  EASY_INTERMEDIATE("EASY_INTERMEDIATE"),
  INTERMEDIATE("INTERMEDIATE"),
  INTERMEDIATE_DIFFICULT("INTERMEDIATE_DIFFICULT"),
  DIFFICULT("DIFFICULT"),
  EXTREMELY_DIFFICULT("EXTREMELY_DIFFICULT"),
  /**
   * UNKNOWN__ stands in for any raw value not named here and is kept out of the EnumType value
   * list.
   */
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("BikeRouteDifficultyRating", listOf("EASY", "EASY_INTERMEDIATE", "INTERMEDIATE", "INTERMEDIATE_DIFFICULT", "DIFFICULT", "EXTREMELY_DIFFICULT"))

    /**
     * Matches exact, case-sensitive raw values, so "easy" gives UNKNOWN__ rather than EASY.
     */
    public fun safeValueOf(rawValue: String): BikeRouteDifficultyRating = BikeRouteDifficultyRating.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
