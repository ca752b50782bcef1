package com.galrotra.galrotra.content

import androidx.annotation.StringRes
import galrotra.hunt.R

/**
 * Enumeration for the current mode of Content
 * - ie routes vs markup
 *
 */
enum class ContentMode(@StringRes val title: Int) {
    /**
     * Each mode carries a string resource id used as its display title.
     */
    ROUTING(R.string.content_mode_routing),
    MARKUPS(R.string.content_mode_markups)
}
