package com.galrotra.galrotra.sharing.data.api

import com.galrotra.galrotra.sharing.domain.SharedEntityType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the entity data
 */
@Serializable
data class APISharedEntity(
    @SerialName("id")
    var identifier: String = "",
    var type: SharedEntityType = SharedEntityType.UNKNOWN
)
