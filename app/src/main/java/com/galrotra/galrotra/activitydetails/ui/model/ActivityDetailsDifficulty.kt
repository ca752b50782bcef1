/*
 * Maps difficulty strings from the API to display resources and a theme text color. Each entry
 * holds a string resource, an icon, a color resource and the exact data string it matches.
 * fromDifficultyString picks an entry by exact, case-sensitive equality on that string and falls
 * back to UNKNOWN. getTextColor reads the current theme, so it can only be called from composable
 * code.
 */
package com.galrotra.galrotra.activitydetails.ui.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Each entry models a data value from the API (e.g., "Easy/Intermediate", etc) together with
 * its display string, icon and color.
 */
enum class ActivityDetailsDifficulty(
    @StringRes val displayValue: Int,
    @DrawableRes val icon: Int,
    @ColorRes val mainColor: Int,
    internal val dataValue: String
) {
    /**
     * UNKNOWN is the fallback for null or unmatched strings, and the literal "Unknown" also maps
     * to it.
     */
    UNKNOWN(R.string.activity_details_difficulty_unknown, R.drawable.ic_difficulty_unknown, R.color.difficulty_unknown, "Unknown"),
    EASY(R.string.activity_details_difficulty_easy, R.drawable.ic_difficulty_easy, R.color.difficulty_easy, "Easy"),
    /**
     * EASY_INTERMEDIATE shares EASY's color, and later entries reuse icons and colors too, so
     * mainColor and icon do not identify an entry.
     */
    EASY_INTERMEDIATE(R.string.activity_details_difficulty_easy_intermediate, R.drawable.ic_difficulty_easy_intermediate, R.color.difficulty_easy, "Easy/Intermediate"),
    INTERMEDIATE(R.string.activity_details_difficulty_intermediate, R.drawable.ic_difficulty_intermediate, R.color.difficulty_intermediate, "Intermediate"),
    INTERMEDIATE_DIFFICULT(R.string.activity_details_difficulty_intermediate_difficult, R.drawable.ic_difficulty_intermediate_difficult, R.color.difficulty_intermediate, "Intermediate/Difficult"),
    DIFFICULT(R.string.activity_details_difficulty_difficult,  R.drawable.ic_difficulty_difficult, R.color.difficulty_difficult, "Difficult"),
    EXTREME(R.string.activity_details_difficulty_extreme,  R.drawable.ic_difficulty_extreme, R.color.difficulty_extreme, "Extreme"),
    /**
     * MODERATE and STRENUOUS reuse the intermediate and difficult icons and colors, so they look
     * like INTERMEDIATE and DIFFICULT apart from their text.
     */
    MODERATE(R.string.activity_details_difficulty_moderate, R.drawable.ic_difficulty_intermediate, R.color.difficulty_intermediate, "Moderate"),
    STRENUOUS(R.string.activity_details_difficulty_strenuous,  R.drawable.ic_difficulty_difficult, R.color.difficulty_difficult, "Strenuous"),
    /**
     * VERY_STRENUOUS has its own icon but the difficult color.
     */
    VERY_STRENUOUS(R.string.activity_details_difficulty_very_strenuous,  R.drawable.ic_difficulty_very_strenuous, R.color.difficulty_difficult, "Very Strenuous");

    @Composable
    fun getTextColor() =  when(this) {
        UNKNOWN -> YellowstoneTheme.colors.textDim
        // Every entry except UNKNOWN is listed without an else, so adding an entry breaks
        // compilation until it is placed here.
        EASY, EASY_INTERMEDIATE, INTERMEDIATE, INTERMEDIATE_DIFFICULT, DIFFICULT, EXTREME, MODERATE, STRENUOUS, VERY_STRENUOUS -> YellowstoneTheme.colors.textConstant
    }

    companion object {
        /**
         * Case and spaces matter: "easy" or " Easy" yields UNKNOWN. The data values are all
         * distinct, so at most one entry can match.
         */
        fun fromDifficultyString(difficultyString: String?) =
            entries.find { it.dataValue == difficultyString } ?: UNKNOWN
    }
}
