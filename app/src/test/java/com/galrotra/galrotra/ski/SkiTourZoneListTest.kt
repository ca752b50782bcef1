package com.galrotra.galrotra.ski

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

/** The ski details' zone list: a region's zones, each opening its zone, and the error to retry. */
@RunWith(RobolectricTestRunner::class)
class SkiTourZoneListTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graphql = GraphQLStandInServer()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val connectivity = onlineConnectivityUtils(app, scope)
    private val apolloClient = appApolloClient(app, connectivity, graphql.url)
    private val activity = Robolectric.buildActivity(HiltViewModelsActivity::class.java)

    @After
    fun tearDown() {
        activity.pause().stop().destroy()
        apolloClient.close()
        graphql.close()
        scope.cancel()
    }

    @Test
    fun `a region that can't be loaded shows the error, and its retry lists the region's zones to open`() {
        graphql.respond("skiTourRegionDetailsQueryById", """{"data":{"snowRegion":null}}""")
        val preferences = PreferencesDatasource(app)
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
            NavHost(controller, startDestination = "zone_list/{region_id}") {
                composable(
                    "zone_list/{region_id}",
                    listOf(navArgument("region_id") { type = NavType.StringType; defaultValue = "region-1" }),
                    content = ZoneListEntry { zoneId, origin -> opened += zoneId to origin }::invoke,
                )
            }
        }

        untilOnMainLooper { viewModel?.state?.value is Failure<*> }
        rule.onNodeWithText("Something went wrong").assertExists()
        assertEquals("region-1", graphql.received.last().variables["id"])

        graphql.respond("skiTourRegionDetailsQueryById", SkiTourRepositoryTest.REGION)
        rule.onNodeWithText("Try again").performClick()
        untilOnMainLooper { viewModel?.state?.value is Success<*> }
        // All the region's zones, not only the overview's first three
        assertEquals(listOf("zone-1", "zone-2", "zone-3", "zone-4"), viewModel!!.state.value.getOrNull()!!.map { it.zoneId })
        rule.onNodeWithText("Glory Bowl").assertExists()
        rule.onNodeWithText("Mount Elly").performClick()
        assertEquals(listOf("zone-2" to Origin.REGION_ZONE_LIST), opened)
    }
}
