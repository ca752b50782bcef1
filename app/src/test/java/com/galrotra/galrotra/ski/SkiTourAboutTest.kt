/*
 * Opens each about page of the ski details in MainActivity, under a bare nav host, and checks the
 * text each page shows for a Zone. open composes the host and stores its controller. go navigates
 * on the UI thread and waits for idle, so open has to run before any go. The one test walks the
 * ATES, slope aspect and CES routes in turn on the same host, including an aspects argument the
 * page cannot read.
 */
package com.galrotra.galrotra.ski

import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.ski.ui.AtesEntry
import com.galrotra.galrotra.ski.ui.SkiTourDetailsCesDestination
import com.galrotra.galrotra.ski.ui.SlopeAspectsEntry
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ski details' about pages, opened with the arguments the details' navigation gives them. */
@RunWith(RobolectricTestRunner::class)
class SkiTourAboutTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Assigned inside open's composition and read by go; a go before open fails on the
     * uninitialized lateinit.
     */
    private lateinit var controller: NavHostController

    /**
     * The host starts on an empty "start" destination, so each page is reached only by navigate.
     * The argument types are ints for the ATES and CES ratings and a string for the aspects.
     */
    private fun open(contentType: SkiTourContentType) = rule.activityRule.scenario.onActivity {
        it.setContent {
            controller = rememberNavController()
            NavHost(controller, startDestination = "start") {
                composable("start") {}
                composable("about_ates/{ates_rating}", listOf(navArgument("ates_rating") { type = NavType.IntType }), content = AtesEntry(contentType)::invoke)
                composable("about_slope_aspect/{slope_aspects}", listOf(navArgument("slope_aspects") { type = NavType.StringType }), content = SlopeAspectsEntry(contentType)::invoke)
                composable("about_ces/{ces_rating}", listOf(navArgument("ces_rating") { type = NavType.IntType }), content = SkiTourDetailsCesDestination)
            }
        }
    }

    private fun go(route: String) {
        // navigate runs on the UI thread, and waitForIdle lets the new destination compose before
        // the next assertion looks for its text.
        rule.runOnUiThread { controller.navigate(route) }
        rule.waitForIdle()
    }

    @Test
    fun `the about pages name the content's rating and aspects, and aspects that can't be read name none`() {
        open(SkiTourContentType.Zone)
        go("about_ates/2")
        rule.onNodeWithText("Zone: ATES 2").assertExists()

        // The aspects go in as a JSON array string, URI-encoded so the quotes, brackets and comma
        // survive in the path; the page joins ["N","SE"] into "N, SE".
        go("about_slope_aspect/" + Uri.encode("""["N","SE"]"""))
        rule.onNodeWithText("Zone: N, SE").assertExists()

        // The page cannot read "UP" as an aspect: it still shows its title but no "Zone: " line at
        // all.
        go("about_slope_aspect/" + Uri.encode("""["UP"]"""))
        rule.onNodeWithText("Slope aspect").assertExists()
        rule.onNodeWithText("Zone: ", substring = true).assertDoesNotExist()

        // Unlike the other two entries, the CES destination is given no content type, and its line
        // names the route.
        go("about_ces/3")
        rule.onNodeWithText("This route: CES 3").assertExists()
    }

}
