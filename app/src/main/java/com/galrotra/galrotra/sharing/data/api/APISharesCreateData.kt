/*
 * Serializable record of an id and an optional link; missing fields decode as "" or null.
 */
package com.galrotra.galrotra.sharing.data.api

import kotlinx.serialization.Serializable

@Serializable
data class APISharesCreateData(
    var id: String = "",
    var link: APIShareLink? = null
)
