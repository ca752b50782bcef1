package com.galrotra.galrotra.marketing.firebase

import androidx.core.os.bundleOf
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hands the account events sent on the app's event bus to Firebase Analytics: the account's id
 * identifies the user, and the event is logged under its name with its properties.
 */
class FirebaseAnalyticsProvider {
    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onAccountEvent(event: AnalyticsEvent.AccountEvent) {
        Firebase.analytics.setUserId(event.uuid)
        Firebase.analytics.logEvent(event.eventName, bundleOf(*event.properties))
    }
}
