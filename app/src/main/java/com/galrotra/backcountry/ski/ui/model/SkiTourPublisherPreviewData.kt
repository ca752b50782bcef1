package com.galrotra.backcountry.ski.ui.model

import com.galrotra.ui.compose.customcomposables.ComposeImage

/**
 * The publisher of a guidebook as ski tour cards preview it: its name and its icon.
 */
data class SkiTourPublisherPreviewData(
    val name: String,
    val icon: ComposeImage,
)
