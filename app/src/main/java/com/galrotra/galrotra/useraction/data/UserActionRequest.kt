/*
 * Holds a batch of actions serialized together, each keeping its subtype tag.
 */
package com.galrotra.galrotra.useraction.data

import kotlinx.serialization.Serializable

@Serializable
data class UserActionRequest(
    val actions: List<UserActionIngestion>
)
