package com.galrotra.galrotra.sharing.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * {
 *   "share_id": "00957abf-b819-43e1-1f71-614340382952"
 * }
 *
 */

@Serializable
data class APIGrantsAcceptRequest (
    @SerialName("share_id")
    var id: String = ""
)
