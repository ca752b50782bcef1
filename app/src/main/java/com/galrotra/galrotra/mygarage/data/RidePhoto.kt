package com.galrotra.galrotra.mygarage.data

/**
 * One photo of a garage vehicle: uploaded (its url) or still on the device (its local uri), in the
 * vehicle's display order.
 */
data class RidePhoto(
    val id: String,
    val url: String?,
    val order: Int,
    val localUri: String? = null,
)
