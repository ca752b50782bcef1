/*
 * Serializable wrapper whose only field nests an APISharesCreateData, or null when absent.
 */
package com.galrotra.galrotra.sharing.data.api

import kotlinx.serialization.Serializable

@Serializable
data class APISharesCreateResponse(
    var data: APISharesCreateData? = null
)
