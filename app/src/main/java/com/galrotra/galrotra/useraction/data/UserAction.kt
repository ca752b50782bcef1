package com.galrotra.galrotra.useraction.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One action of the user on a place or route: what they did, to which object, and when. */
@Serializable
@SerialName("UserAction")
data class UserAction(
    val actionType: UserActionType,
    val objectId: String,
    val objectType: UserViewedType,
    val title: String? = null,
    val occurredAt: String,
) : UserActionIngestion
