/*
 * Holds one photo's identifier, image URL and optional caption.
 */
package com.galrotra.ui.compose.customcomposables

data class BCPhoto(
    val id: String,
    val url: String,
    val caption: String?,
)
