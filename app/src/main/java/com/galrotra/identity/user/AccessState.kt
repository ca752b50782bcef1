package com.galrotra.identity.user

/** How much of the app the user's account opens, from the user's access claim. */
enum class AccessState {
    FULL,
    LIMITED,
}
