package com.galrotra.ui.compose.customcomposables

import androidx.annotation.DrawableRes

/**
 * An image that a composable shows: a drawable of the app, or a photo fetched from its URL.
 */
sealed class ComposeImage {
    data class ComposeIconResource(@DrawableRes val resource: Int) : ComposeImage()

    data class ComposePhotoResource(val url: String?) : ComposeImage()
}
