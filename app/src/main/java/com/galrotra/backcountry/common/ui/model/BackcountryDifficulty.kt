/*
 * Maps hike and bike difficulty ratings from the supergraph onto one enum of display strings by
 * normalizing the rating's raw value to an entry name. Any value that matches no entry, and a
 * missing rating, fall back to UNKNOWN.
 */
package com.galrotra.backcountry.common.ui.model

import androidx.annotation.StringRes
import com.galrotra.backcountry.R
import com.galrotra.supergraph.type.BikeRouteDifficultyRating
import com.galrotra.supergraph.type.HikeRouteDifficultyRating

/**
 * How hard a hike or bike route is, as route cards show it.
 */
enum class BackcountryDifficulty(@StringRes val displayValue: Int) {
    EASY(R.string.backcountry_difficulty_easy),
    MODERATE(R.string.backcountry_difficulty_moderate),
    STRENUOUS(R.string.backcountry_difficulty_strenuous),
    VERY_STRENUOUS(R.string.backcountry_difficulty_very_strenuous),
    EASY_INTERMEDIATE(R.string.backcountry_difficulty_easy_intermediate),
    INTERMEDIATE(R.string.backcountry_difficulty_intermediate),
    INTERMEDIATE_DIFFICULT(R.string.backcountry_difficulty_intermediate_difficult),
    DIFFICULT(R.string.backcountry_difficulty_difficult),
    EXTREMELY_DIFFICULT(R.string.backcountry_difficulty_extremely_difficult),
    UNKNOWN(R.string.backcountry_difficulty_unknown),
    ;

    companion object {
        /** The difficulty a rating or display string names ("Very Strenuous", "EASY_INTERMEDIATE"); UNKNOWN for none. */
        fun fromDifficultyString(difficulty: String?): BackcountryDifficulty {
            // Trims, upper-cases and turns each run of non-letters into one underscore, so "very
            // strenuous" becomes VERY_STRENUOUS and "Easy-Intermediate" becomes EASY_INTERMEDIATE.
            val name = difficulty?.trim()?.uppercase()?.replace(Regex("[^A-Z]+"), "_")
            // A null rating gives a null name, which matches no entry, so it also lands on
            // UNKNOWN.
            return entries.firstOrNull { it != UNKNOWN && it.name == name } ?: UNKNOWN
        }
    }
}

fun HikeRouteDifficultyRating?.toBackcountryDifficulty(): BackcountryDifficulty =
    BackcountryDifficulty.fromDifficultyString(this?.rawValue)

fun BikeRouteDifficultyRating?.toBackcountryDifficulty(): BackcountryDifficulty =
    BackcountryDifficulty.fromDifficultyString(this?.rawValue)
