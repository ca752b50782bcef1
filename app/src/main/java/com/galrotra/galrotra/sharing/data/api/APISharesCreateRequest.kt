/*
 * Serializable record of an id, an optional APISharedEntity list and an optional link, each with a
 * default.
 */
package com.galrotra.galrotra.sharing.data.api

import kotlinx.serialization.Serializable

@Serializable
data class APISharesCreateRequest(
    var id: String = "",
    var entities: List<APISharedEntity>? = null,
    var link: APIShareLink? = null
)
