package com.galrotra.galrotra.landareas

/** The user's role on a land area, as the marketing events report it: its creator owns it. */
enum class LandAreaUserPermission(val value: String) {
    OWNER("owner"),
    VIEWER("viewer"),
}
