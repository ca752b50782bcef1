/*
 * Groups offline shareable items under a name and notes, with Gson SerializedName annotations
 * fixing the JSON keys.
 */
package com.galrotra.galrotra.sharing.offline.domain.usecases.encoders

import com.google.gson.annotations.SerializedName
import com.galrotra.galrotra.sharing.offline.domain.OfflineShareableContent

/**
 * Every field has a default, so an empty collection needs no arguments.
 */
data class OfflineShareableCollection(
    @SerializedName("name") val name: String = "",
    @SerializedName("notes") val notes: String = "",
    @SerializedName("entities") val entities: List<OfflineShareableContent> = emptyList(),
)
