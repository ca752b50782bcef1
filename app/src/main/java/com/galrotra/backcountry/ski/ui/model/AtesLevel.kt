package com.galrotra.backcountry.ski.ui.model

import androidx.annotation.DrawableRes
import com.galrotra.backcountry.R

/**
 * The avalanche terrain exposure scale's classes, each with its rank and icon.
 */
enum class AtesLevel(val levelRank: Int, @DrawableRes val iconRes: Int = R.drawable.ic_ski_tour_ates) {
    SIMPLE(1),
    CHALLENGING(2),
    COMPLEX(3),
    ;

    companion object {
        /** The class of [levelRank]; null when the rank is missing or names no class. */
        fun fromLevelRank(levelRank: Int?): AtesLevel? = entries.firstOrNull { it.levelRank == levelRank }
    }
}
