package com.galrotra.backcountry.peak.domain.model

import kotlinx.serialization.Serializable

/** What opens a peak's card: the peak's id. */
@Serializable
data class PeakKeys(
    val id: String,
)
