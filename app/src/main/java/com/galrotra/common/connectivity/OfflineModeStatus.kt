package com.galrotra.common.connectivity

/** Whether the app is in offline mode, and who turned it on: the user, or the app itself. */
enum class OfflineModeStatus(val isOffline: Boolean) {
    ONLINE(false),
    USER_OFFLINE(true),
    AUTO_OFFLINE(true),
}
