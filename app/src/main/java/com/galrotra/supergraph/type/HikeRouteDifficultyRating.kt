/*
 * Maps the raw strings of the HikeRouteDifficultyRating enum to Kotlin constants.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * How hard a hike route is.
 */
public enum class HikeRouteDifficultyRating(public val rawValue: String) {
  EASY("EASY"),
  MODERATE("MODERATE"),
  STRENUOUS("STRENUOUS"),
  VERY_STRENUOUS("VERY_STRENUOUS"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("HikeRouteDifficultyRating", listOf("EASY", "MODERATE", "STRENUOUS", "VERY_STRENUOUS"))

    /**
     * Compares exact raw strings, so "MODERATE" gives MODERATE while "moderate" or any unnamed
     * value gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): HikeRouteDifficultyRating = HikeRouteDifficultyRating.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
