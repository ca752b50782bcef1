package com.galrotra.galrotra.ski.ui.model

/**
 * The title and optional subtitle that a ski tour details screen puts in the toolbar.
 */
data class SkiTourDetailsToolbarData(
    val title: String,
    val subtitle: String? = null,
)
