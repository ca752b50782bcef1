package com.galrotra.galrotra.bottomsheet.recycler

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.bottomsheet.recycler.weather.UpsellBannerItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.UpsellFooterItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bottom sheet's upsell rows: the weather banner and the footer, each with its upgrade button.
 */
@RunWith(RobolectricTestRunner::class)
class UpsellRowsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theWeatherBannerAndTheFooterTellWhatAMembershipAdds() {
        rule.activityRule.scenario.onActivity { activity ->
            val adapter = BottomSheetAdapter()
            activity.setContentView(RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                this.adapter = adapter
            })
            adapter.submitList(listOf(UpsellBannerItem(), UpsellFooterItem()))
        }
        rule.waitForIdle()

        rule.onNodeWithText("Get the full weather forecast with a membership").assertExists()
        rule.onNodeWithText("See more property details with a membership").assertExists()
        assertEquals(2, rule.onAllNodesWithText("Upgrade").fetchSemanticsNodes().size)
    }
}
