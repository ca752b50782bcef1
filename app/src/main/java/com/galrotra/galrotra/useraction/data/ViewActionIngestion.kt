package com.galrotra.galrotra.useraction.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user viewed a piece of content: its title, id and type, and when.
 */
@Serializable
@SerialName("ViewAction")
data class ViewActionIngestion(
    val title: String?,
    val objectId: String,
    val viewerType: UserViewedType,
    val timestamp: String,
) : UserActionIngestion
