package com.galrotra.analyticsevents.external

/**
 * The name and properties an [AnalyticsEvent] hands to [MParticleEvent] by delegation.
 */
class MParticleEventImpl(
    override val analyticsName: String,
    override val analyticsProperties: Map<String, String>
) : MParticleEvent
