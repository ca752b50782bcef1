package com.galrotra.backcountry.ski.ui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.backcountry.R

/**
 * The avalanche danger scale's levels, each with its rating; NO_RATING when a forecast gives none.
 */
enum class AvalancheSeverity(val rating: Int?, @StringRes val displayTextRes: Int) {
    NO_RATING(null, R.string.avalanche_severity_no_rating),
    LOW(1, R.string.avalanche_severity_low),
    MODERATE(2, R.string.avalanche_severity_moderate),
    CONSIDERABLE(3, R.string.avalanche_severity_considerable),
    HIGH(4, R.string.avalanche_severity_high),
    EXTREME(5, R.string.avalanche_severity_extreme),
    ;

    /** The small icon cards show beside the level. */
    @DrawableRes
    val smallIconRes: Int = R.drawable.ic_ski_tour_avalanche

    companion object {
        fun fromRating(rating: Int?): AvalancheSeverity = entries.firstOrNull { it.rating == rating } ?: NO_RATING
    }
}
