package com.galrotra.galrotra.search.searchby.api.glyph

import androidx.annotation.DrawableRes

/** The art a search result shows with, in the list or on the map. */
data class SearchResultGlyph(@DrawableRes val drawableRes: Int)
