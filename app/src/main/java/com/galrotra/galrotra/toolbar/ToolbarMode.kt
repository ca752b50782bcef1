package com.galrotra.galrotra.toolbar

/**
 * How the main toolbar is drawn: the default bar, a transparent bar over the map, or the bar of
 * the new offline map screen.
 */
enum class ToolbarMode {
    DEFAULT,
    TRANSPARENT,
    CREATE_NEW_OFFLINE_MAP
}
