package com.galrotra.backcountry.ski.ui.custom.aspect

import kotlinx.serialization.Serializable

/**
 * The eight compass directions a slope can face.
 */
@Serializable
enum class SlopeAspectCompassDirection {
    N,
    NE,
    E,
    SE,
    S,
    SW,
    W,
    NW,
}
