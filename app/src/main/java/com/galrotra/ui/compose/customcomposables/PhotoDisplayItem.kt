package com.galrotra.ui.compose.customcomposables

/**
 * One photo as a screen shows it: the address its image loads from.
 */
data class PhotoDisplayItem(
    val imageUrl: String,
)
