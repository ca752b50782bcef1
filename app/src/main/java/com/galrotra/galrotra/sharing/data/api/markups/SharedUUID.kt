package com.galrotra.galrotra.sharing.data.api.markups

/**
 * Shared uuid data class.  Used for decoding since "shared_by" property comes
 * in 2 different formats.
 */
data class SharedUUID(
    val uuid: String?
)
