package com.galrotra.backcountry.ski.ui.model

/**
 * The avalanche danger scale's levels, each with its rating; NO_RATING when a forecast gives none.
 */
enum class AvalancheSeverity(val rating: Int?) {
    NO_RATING(null),
    LOW(1),
    MODERATE(2),
    CONSIDERABLE(3),
    HIGH(4),
    EXTREME(5),
    ;

    companion object {
        fun fromRating(rating: Int?): AvalancheSeverity = entries.firstOrNull { it.rating == rating } ?: NO_RATING
    }
}
