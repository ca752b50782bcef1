package com.galrotra.featureAccess.domain

/** What a local (per-device) override does to a feature: turn it on, off, or leave it to its gate. */
enum class LocalFeatureOverrideStrategy {
    DEFER,
    ENABLED,
    DISABLED;

    val hasAccess: Boolean
        get() = this == ENABLED
}
