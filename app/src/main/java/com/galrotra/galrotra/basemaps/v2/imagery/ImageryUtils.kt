package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.galrotra.mapmode.hasPremiumAccess
import com.galrotra.purchase.Subscription

object ImageryUtils {
    /** Recent imagery is for premium members and above. */
    fun isRecentImageryEnabledForSubscription(subscription: Subscription?): Boolean = subscription.hasPremiumAccess()
}
