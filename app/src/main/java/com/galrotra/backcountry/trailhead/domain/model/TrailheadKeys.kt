package com.galrotra.backcountry.trailhead.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * What opens a trailhead card: where it was opened from, the trailhead's id or its identifiers,
 * and the share link it came by.
 */
@Parcelize
@Serializable
data class TrailheadKeys(
    val origin: TrailheadOrigin,
    val id: String? = null,
    val identifiers: List<String> = emptyList(),
    val shareLinkId: String? = null,
) : Parcelable

/** Keys that name a trailhead: a non-blank id or some identifiers. */
val TrailheadKeys?.areValid: Boolean
    get() = this != null && (!id.isNullOrBlank() || identifiers.isNotEmpty())
