/*
 * Places the open-link button composable in MainActivity with a view model store owner that
 * already holds a hand-built view model. The test clicks the button by its content description and
 * checks both results: the ExternalLinkClicked event in the recorded list and the VIEW intent the
 * application started. The user action repository behind the view model is built on a Retrofit
 * instance with no converter.
 */
package com.galrotra.galrotra.activitydetails

import android.app.Application
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.activitydetails.ui.custom.link.ActivityDetailsOpenLinkButton
import com.galrotra.galrotra.activitydetails.ui.custom.link.ActivityDetailsOpenLinkButtonViewModel
import com.galrotra.galrotra.useraction.network.UserActionIngestionApi
import com.galrotra.galrotra.useraction.UserActionRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** The activity details' open-link button reports the link to the card's analytics and opens it. */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailsOpenLinkButtonTest {
    /**
     * Launches MainActivity, whose content setContent below replaces with the button alone.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun `the link is reported, then opened in the browser`() {
        val events = mutableListOf<BackcountryQueryCardAnalyticsEvents>()
        val manager = object : BackcountryQueryCardAnalyticsManager {
            override fun sendEvent(event: BackcountryQueryCardAnalyticsEvents) {
                events += event
            }

            override fun onLeaveOverviewScreen() = Unit
        }
        // Nothing here logs a user action: the service is never reached.
        val userActions = UserActionRepository(Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(UserActionIngestionApi::class.java))
        val viewModel = ActivityDetailsOpenLinkButtonViewModel(manager, userActions)
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore().apply {
                // The key matches the default key ViewModelProvider uses for a class, so the
                // composable's view model lookup finds this instance instead of creating one.
                put("androidx.lifecycle.ViewModelProvider.DefaultKey:${ActivityDetailsOpenLinkButtonViewModel::class.java.canonicalName}", viewModel)
            }
        }
        rule.activityRule.scenario.onActivity {
            it.setContent {
                // Providing the owner through the composition local is what points that lookup at
                // the store above.
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                    ActivityDetailsOpenLinkButton(externalUrl = "https://guides.example/trail-1")
                }
            }
        }

        // The content description is Open followed by the URL, so it must match the externalUrl
        // passed above exactly.
        rule.onNodeWithContentDescription("Open https://guides.example/trail-1").performClick()
        assertEquals(listOf(BackcountryQueryCardAnalyticsEvents.ExternalLinkClicked("https://guides.example/trail-1")), events)
        // Robolectric records started activities instead of running them, and nextStartedActivity
        // takes the next one from that record.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://guides.example/trail-1", started.dataString)
    }
}
