package com.galrotra.galrotra.ski.ui.about.state

import com.galrotra.ui.compose.customcomposables.ComposeImage

/**
 * The publisher of a ski tour guidebook as its about page shows it: its icon and name, what it
 * says of itself and its author, and links to its site and guide; each absent part is null.
 */
data class SkiTourAboutPublisherState(
    val icon: ComposeImage?,
    val name: String,
    val description: String?,
    val publisherUrl: String?,
    val guideUrl: String?,
    val author: String?,
)
