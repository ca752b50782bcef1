package com.galrotra.galrotra.ski.ui.zone.state

import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.geometry.ONXPoint

/**
 * What the zone overview knows of a zone offline too: its id, name, location and ATES level.
 */
data class SkiTourZoneOfflineContent(
    val id: String,
    val name: String,
    val location: ONXPoint?,
    val atesLevel: AtesLevel?,
)
