package com.galrotra.galrotra.sharing.data.api

import com.galrotra.galrotra.sharing.domain.ShareRole
import kotlinx.serialization.Serializable

/**
 * Represents the share link data
 */
@Serializable
data class APIShareLink(var role: ShareRole = ShareRole.UNKNOWN, var url: String = "")
