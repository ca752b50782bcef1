/*
 * Supplies an LMS repository plus three boolean flags that Onyx plugins read.
 */
package com.galrotra.map.onyx.layers

import galrotra.layermanagementservice.LMSRepository

interface OnyxLmsClient {
    val lmsRepository: LMSRepository
    val isUseLayerManagementService: Boolean
    val isUsePhase1Plugin: Boolean
    val isUsePhase2Plugin: Boolean
}
