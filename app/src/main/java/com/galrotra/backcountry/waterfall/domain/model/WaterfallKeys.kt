/*
 * Holds a waterfall id, its origin and an optional share link id; parcelable and serializable.
 */
package com.galrotra.backcountry.waterfall.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class WaterfallKeys(
    val origin: WaterfallOrigin,
    val id: String,
    val shareLinkId: String? = null,
) : Parcelable
