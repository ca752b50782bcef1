package com.galrotra.galrotra.sharing.presentation

import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.map.ONXCameraPosition

/**
 * The activity's sharing state: the payload the user is sending, the payload a nearby sender
 * shared with the user with the camera position that shows it, and the collaborative folder share
 * being looked at.
 */
data class SharingState(
    val sharePayload: SharePayload? = null,
    val sharedPayload: SharePayload? = null,
    val cameraPosition: ONXCameraPosition? = null,
    val activeCollaborativeShareId: String? = null,
)
