package com.galrotra.galrotra.ski.ui.model

/**
 * What the toolbar's bookmark favourites: the content's id and its name.
 */
data class SkiTourDetailsFavoritingData(
    val favoriteId: String,
    val contentName: String,
)
