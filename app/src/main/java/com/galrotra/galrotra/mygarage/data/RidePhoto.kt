package com.galrotra.galrotra.mygarage.data

import com.galrotra.ui.compose.customcomposables.PhotoDisplayItem

/**
 * One photo of a garage vehicle: uploaded (its url) or still on the device (its local uri), in the
 * vehicle's display order.
 */
data class RidePhoto(
    val id: String,
    val url: String?,
    val order: Int,
    val localUri: String? = null,
) {
    /**
     * The photo as the garage shows it: its uploaded image, else the one still on the device.
     */
    fun toDisplay() = PhotoDisplayItem(imageUrl = url ?: localUri.orEmpty())
}
