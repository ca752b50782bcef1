package com.galrotra.galrotra.onboarding.compose

/** Whom the soft landing greets: a basic (free) member, or one whose trial has ended. */
enum class SoftLandingType {
    BASIC,
    POST_TRIAL,
}
