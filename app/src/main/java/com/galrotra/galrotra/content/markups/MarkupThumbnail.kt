/*
 * Describes a markup's thumbnail: either a drawable icon with a border colour, or an optional
 * preview image with a photo count.
 */
package com.galrotra.galrotra.content.markups

import androidx.annotation.DrawableRes
import com.galrotra.galrotra.common.ColorWrapper

sealed class MarkupThumbnail {
    data class MarkupIconResources(@DrawableRes val iconRes: Int, val borderColor: ColorWrapper) : MarkupThumbnail()
    data class MarkupPhotosResources(val previewImage: String?, val photoCount: Int) : MarkupThumbnail()
}
