package com.galrotra.galrotra.marketing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.marketing.firebase.FirebaseAnalyticsProvider_Factory
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Marketing events: what is sent goes out on the event bus to the analytics listeners.
 */
@RunWith(RobolectricTestRunner::class)
class MarketingTest {
    @Test
    fun accountEventsIdentifyTheUserToFirebaseAndOtherEventsDoNot() {
        val provider = FirebaseAnalyticsProvider_Factory.newInstance()
        try {
            AnalyticsEvent.AbandonReferral.send()
            send(AnalyticsEvent.AccountEvent.CreateAccount("user-7", "ana@example.com", "Ana", "Lopez"))
            val deadline = System.currentTimeMillis() + 5_000
            while (Firebase.analytics.loggedEvents.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
            assertEquals("user-7", Firebase.analytics.userId)
            assertEquals(listOf(AnalyticsEvent.AccountEvent.CreateAccount("", "", null, null).eventName),
                Firebase.analytics.loggedEvents.map { it.first })
        } finally {
            EventBus.getDefault().unregister(provider)
        }
    }
}
