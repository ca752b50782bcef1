package com.galrotra.galrotra.mountainproject.ui.model

/** A climb's photo as its card shows it. */
data class MountainProjectPhoto(
    val thumbnailUrl: String,
    val title: String,
)
