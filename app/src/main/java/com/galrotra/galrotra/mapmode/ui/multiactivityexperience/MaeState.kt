package com.galrotra.galrotra.mapmode.ui.multiactivityexperience

import com.galrotra.purchase.Subscription
import com.galrotra.map.MapMode

/**
 * What the multi-activity experience shows: the map mode (null until loaded), whether its features
 * are on in this app, and the user's subscription.
 */
data class MaeState(
    val mapMode: MapMode? = null,
    val showMaeFeatures: Boolean = false,
    val subscriptionType: Subscription.Type = Subscription.Type.BASIC,
)
