package com.galrotra.backcountry.ski.ui.model

/**
 * The avalanche terrain exposure scale's classes, each with its rank.
 */
enum class AtesLevel(val levelRank: Int) {
    SIMPLE(1),
    CHALLENGING(2),
    COMPLEX(3),
    ;

    companion object {
        /** The class of [levelRank]; null when the rank is missing or names no class. */
        fun fromLevelRank(levelRank: Int?): AtesLevel? = entries.firstOrNull { it.levelRank == levelRank }
    }
}
