package com.galrotra.backcountry.mountainproject.ui.state

/**
 * Where a climb card was opened from.
 */
enum class ClimbCardOrigin {
    MAP_TAP,
}
