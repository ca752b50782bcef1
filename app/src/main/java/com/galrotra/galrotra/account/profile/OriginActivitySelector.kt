package com.galrotra.galrotra.account.profile

/**
 * Where the activity selector was opened from, as its analytics events report it.
 */
enum class OriginActivitySelector {
    ONBOARDING,
}
