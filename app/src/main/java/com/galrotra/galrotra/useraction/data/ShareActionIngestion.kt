package com.galrotra.galrotra.useraction.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user shared a piece of content: its title, id and type, and when.
 */
@Serializable
@SerialName("ShareAction")
data class ShareActionIngestion(
    val title: String?,
    val objectId: String,
    val viewerType: UserViewedType,
    val timestamp: String,
) : UserActionIngestion
