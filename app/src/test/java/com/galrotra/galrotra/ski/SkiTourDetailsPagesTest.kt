/*
 * Tests the zone list and about-publisher pages of the ski details against a local GraphQL server.
 * Each test first answers the region query with a failure and checks the error page. It then
 * registers the region's real answer and taps "Try again". Each view model is built in the
 * activity's map from the nav entry's saved-state handle and captured in a local var. That lets
 * the test wait for its state to become Failure and then Success. Nothing navigates to the start
 * destination, so its route arguments come from their default values.
 */
package com.galrotra.galrotra.ski

import android.content.Intent
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.galrotra.ski.ui.AboutPublisherEntry
import com.galrotra.galrotra.ski.ui.about.SkiTourAboutPublisherViewModel
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import org.robolectric.Shadows.shadowOf
import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Success
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.ui.ZoneListEntry
import com.galrotra.galrotra.ski.ui.zone.SkiTourZoneListViewModel
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The ski details' zone list and about-publisher pages on the GraphQL stand-in, each with the error to retry. */
@RunWith(RobolectricTestRunner::class)
class SkiTourDetailsPagesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graphql = GraphQLStandInServer()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val connectivity = onlineConnectivityUtils(app, scope)
    private val apolloClient = appApolloClient(app, connectivity, graphql.url)

    @After
    fun tearDown() {
        apolloClient.close()
        graphql.close()
        scope.cancel()
    }

    @Test
    fun `a region that can't be loaded shows the error, and its retry lists the region's zones to open`() {
        val activity = Robolectric.buildActivity(HiltViewModelsActivity::class.java)
        // A null snowRegion in the data, with no error list, still turns the zone list's state
        // into a Failure.
        graphql.respond("skiTourRegionDetailsQueryById", """{"data":{"snowRegion":null}}""")
        val preferences = PreferencesDatasource(app)
        // Captured by the factory so the test can poll the state; it stays null until the page
        // asks for its view model.
        var viewModel: SkiTourZoneListViewModel? = null
        activity.get().viewModels = mapOf(
            SkiTourZoneListViewModel::class.java to { handle ->
                SkiTourZoneListViewModel(
                    SkiTourRepository(apolloClient, connectivity), handle, connectivity,
                    ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient())), UserUnitsUseCase(preferences), Dispatchers.IO,
                ).also { viewModel = it }
            },
        )
        val opened = mutableListOf<Pair<String, Origin>>()
        activity.setup().get().setContent {
            val controller = rememberNavController()
            // The start route is the pattern itself, and region_id's default "region-1" fills it;
            // the assertion below shows that the view model queried that id.
            NavHost(controller, startDestination = "zone_list/{region_id}") {
                composable(
                    "zone_list/{region_id}",
                    listOf(navArgument("region_id") { type = NavType.StringType; defaultValue = "region-1" }),
                    content = ZoneListEntry { zoneId, origin -> opened += zoneId to origin }::invoke,
                )
            }
        }

        // Waits for Failure before looking for the error text.
        untilOnMainLooper { viewModel?.state?.value is Failure<*> }
        rule.onNodeWithText("Something went wrong").assertExists()
        // The failing query was still sent with the region's id.
        assertEquals("region-1", graphql.received.last().variables["id"])

        // Because the answer is replaced before the tap, the retry's query gets the full region.
        graphql.respond("skiTourRegionDetailsQueryById", SkiTourRepositoryTest.REGION)
        rule.onNodeWithText("Try again").performClick()
        untilOnMainLooper { viewModel?.state?.value is Success<*> }
        // All the region's zones, not only the overview's first three
        assertEquals(listOf("zone-1", "zone-2", "zone-3", "zone-4"), viewModel!!.state.value.getOrNull()!!.map { it.zoneId })
        rule.onNodeWithText("Glory Bowl").assertExists()
        // Tapping a zone only reports its id with the REGION_ZONE_LIST origin through the entry's
        // callback; nothing navigates.
        rule.onNodeWithText("Mount Elly").performClick()
        assertEquals(listOf("zone-2" to Origin.REGION_ZONE_LIST), opened)
    }

    @Test
    fun `a region that can't be loaded shows the error, and its retry shows the guide's publisher whose site opens`() {
        val activity = Robolectric.buildActivity(HiltViewModelsActivity::class.java)
        // An error list with no data also ends in a Failure.
        graphql.respond("skiTourRegionDetailsQueryById", """{"errors":[{"message":"Region not found"}]}""")
        var viewModel: SkiTourAboutPublisherViewModel? = null
        activity.get().viewModels = mapOf(
            SkiTourAboutPublisherViewModel::class.java to { handle ->
                SkiTourAboutPublisherViewModel(SkiTourRepository(apolloClient, connectivity), handle).also { viewModel = it }
            },
        )
        val toolbar = mutableListOf<SkiTourDetailsToolbarData>()
        activity.setup().get().setContent {
            // All three arguments of the start route come from their defaults.
            NavHost(rememberNavController(), startDestination = "about_publisher/{kg_id}/{content_type}/{publisher_name}") {
                composable(
                    "about_publisher/{kg_id}/{content_type}/{publisher_name}",
                    listOf(
                        navArgument("kg_id") { type = NavType.StringType; defaultValue = "region-1" },
                        // The content type as the details' navigation encodes it
                        navArgument("content_type") { type = NavType.StringType; defaultValue = backcountrySerializer.encodeToString(SkiTourContentType.serializer(), SkiTourContentType.Region) },
                        navArgument("publisher_name") { type = NavType.StringType; defaultValue = "Local Guides" },
                    ),
                    content = AboutPublisherEntry { toolbar += it }::invoke,
                )
            }
        }

        untilOnMainLooper { viewModel?.state?.value is Failure<*> }
        rule.onNodeWithText("Something went wrong").assertExists()
        // The toolbar is titled with the publisher name from the route argument even while the
        // region fails to load.
        assertEquals("Local Guides", toolbar.last().title)

        // The region's null url is swapped for a site, so the loaded page has a website to open.
        graphql.respond("skiTourRegionDetailsQueryById", SkiTourRepositoryTest.REGION.replace("\"url\":null", "\"url\":\"https://guides.example/\""))
        rule.onNodeWithText("Try again").performClick()
        untilOnMainLooper { viewModel?.state?.value is Success<*> }
        rule.onNodeWithText("Local Guides").assertExists()
        rule.onNodeWithText("Visit website").performClick()
        // Robolectric records the started intent instead of launching it, and nextStartedActivity
        // returns that intent.
        val opened = shadowOf(activity.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://guides.example/", opened.dataString)
    }
}
