package com.galrotra.galrotra.sharing.domain

/** One entity of a share, as the sharing service lists it. */
data class SharedEntity(
    val identifier: String,
    val type: SharedEntityType,
)
