/*
 * Names the kinds of row in the content list; fromOrdinal turns an int view type back into an
 * entry.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern

enum class ContentRecyclerViewItemType{
    TYPE_HEADER,
    DATE_HEADER,
    MULTI_SELECT,
    MARKUP,
    ROUTE;

    companion object {
        // Any unknown ordinal falls back to MARKUP
        fun fromOrdinal(ordinal: Int) = when(ordinal) {
            // The hardcoded numbers equal the declaration positions, and 3 reaches MARKUP through
            // else, so reordering entries would break the match.
            0 -> TYPE_HEADER
            1 -> DATE_HEADER
            2 -> MULTI_SELECT
            4 -> ROUTE
            else -> MARKUP
        }
    }
}
