/*
 * Renders the combined grid stats with three short stats at two per row and one long stat. It then
 * checks that every label, value and subtext is displayed, and compares their top edges to confirm
 * which row each sits in.
 */
package com.galrotra.ui.compose.customcomposables.stats

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.common.wrap
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GridStatsTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsEachStatsLabelAndValueWithUpToTheGivenNumberOfShortStatsARow() {
        rule.activityRule.scenario.onActivity {
            it.setContent {
                // With maxStatsPerRow = 2 and three short stats, Distance and Gain fill the first
                // row and Loss wraps to a second one.
                CombinedGridStats(
                    shortGridStats = {
                        ShortGridStats(
                            persistentListOf(
                                GridStatData.StandardShortGridStat("Distance".wrap(), statValue = "4.2".wrap(), statValueSubtext = "mi".wrap()),
                                GridStatData.StandardShortGridStat("Gain".wrap(), statValue = "1,200".wrap()),
                                GridStatData.LargeShortGridStat("Loss".wrap(), statValue = "900".wrap()),
                            ),
                            maxStatsPerRow = 2,
                        )
                    },
                    longGridStats = {
                        LongGridStats(persistentListOf(GridStatData.StandardLongGridStat("Route type".wrap(), statValue = "Loop".wrap())))
                    },
                )
            }
        }

        listOf("Distance", "4.2", "mi", "Gain", "1,200", "Loss", "900", "Route type", "Loop").forEach {
            rule.onNodeWithText(it).assertIsDisplayed()
        }
        // This is the top edge in root pixels, which grow downward, so a larger top means a lower
        // row.
        fun top(text: String) = rule.onNodeWithText(text).getUnclippedBoundsInRoot().top
        // Equal tops show that Distance and Gain share a row.
        assertEquals(top("Distance"), top("Gain"))
        assertTrue(top("Loss") > top("Gain"))
        // The long stats section sits below all the short rows, so Route type is lower than Loss.
        assertTrue(top("Route type") > top("Loss"))
    }
}
