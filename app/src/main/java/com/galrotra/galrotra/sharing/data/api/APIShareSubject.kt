package com.galrotra.galrotra.sharing.data.api

import kotlinx.serialization.Serializable

/**
 * Represents the subject of a share
 */
@Serializable
data class APIShareSubject(
    val id: String,
    val type: String
)
