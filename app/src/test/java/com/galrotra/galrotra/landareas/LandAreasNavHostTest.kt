package com.galrotra.galrotra.landareas

import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.galrotra.galrotra.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The land areas' nav host opens at the list, the creation screen or a land area's details, as its entry point says. */
@RunWith(RobolectricTestRunner::class)
class LandAreasNavHostTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val screens: LandAreasNavigationComponent = {
        composable("land-areas-list") { Text("list") }
        composable("land-areas-creation") { Text("creation") }
        composable("land-area-details/{id}") { Text("details ${it.arguments?.getString("id")}") }
    }

    private fun open(entryPoint: String?) = rule.activityRule.scenario.onActivity {
        it.setContent { LandAreasNavHost(listOf(screens))(rememberNavController(), entryPoint) }
    }

    @Test
    fun theEntryPointChoosesTheFirstScreen() {
        open("create-edit")
        rule.onNodeWithText("creation").assertIsDisplayed()
        open("land-area-details/area-1")
        rule.onNodeWithText("details area-1").assertIsDisplayed()
        // Any other entry point, or none, opens the list.
        open("somewhere")
        rule.onNodeWithText("list").assertIsDisplayed()
    }
}
