package com.galrotra.analyticsevents.external

/**
 * An event as the analytics services take it: a name and its properties. If two properties share
 * a key, the later one wins.
 */
interface MParticleEvent {
    val analyticsName: String
    val analyticsProperties: Map<String, String>
}
