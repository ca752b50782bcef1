package com.galrotra.core.network.connectivity

/**
 * Whether the app works offline: not at all, because the user turned it on, or because there is
 * no connection.
 */
enum class OfflineMode {
    OFF,
    USER_ENABLED,
    AUTO_ENABLED,
}
