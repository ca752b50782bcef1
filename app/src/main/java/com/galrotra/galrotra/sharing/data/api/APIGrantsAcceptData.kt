package com.galrotra.galrotra.sharing.data.api

import com.galrotra.galrotra.sharing.domain.ShareRole
import kotlinx.serialization.Serializable

/** One grant the sharing service gave the user on accepting a share: what it reaches, from whom, with which role. */
@Serializable
data class APIGrantsAcceptData(
    val id: String = "",
    val entity: APISharedEntity = APISharedEntity(),
    val from: String = "",
    val role: ShareRole = ShareRole.UNKNOWN,
)
