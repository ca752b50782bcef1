package com.galrotra.galrotra.sharing.offline.domain

import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableType
import com.google.gson.annotations.SerializedName

/** One piece of content shared between devices offline: its kind and its encoded [payload] (JSON). */
data class OfflineShareableContent(
    @SerializedName("type") val type: ShareableType,
    @SerializedName("payload") val payload: String,
)
