package com.galrotra.galrotra.ski

import android.app.Application
import android.content.Intent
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
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Success
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.ski.data.repo.SkiTourRepository
import com.galrotra.galrotra.ski.ui.AboutPublisherEntry
import com.galrotra.galrotra.ski.ui.about.SkiTourAboutPublisherViewModel
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ski details' about-publisher page: the guide's publisher, with its site to open, and the error to retry. */
@RunWith(RobolectricTestRunner::class)
class SkiTourAboutPublisherTest {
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
    fun `a region that can't be loaded shows the error, and its retry shows the guide's publisher whose site opens`() {
        graphql.respond("skiTourRegionDetailsQueryById", """{"errors":[{"message":"Region not found"}]}""")
        var viewModel: SkiTourAboutPublisherViewModel? = null
        activity.get().viewModels = mapOf(
            SkiTourAboutPublisherViewModel::class.java to { handle ->
                SkiTourAboutPublisherViewModel(SkiTourRepository(apolloClient, connectivity), handle).also { viewModel = it }
            },
        )
        val toolbar = mutableListOf<SkiTourDetailsToolbarData>()
        activity.setup().get().setContent {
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
        assertEquals("Local Guides", toolbar.last().title)

        graphql.respond("skiTourRegionDetailsQueryById", SkiTourRepositoryTest.REGION.replace("\"url\":null", "\"url\":\"https://guides.example/\""))
        rule.onNodeWithText("Try again").performClick()
        untilOnMainLooper { viewModel?.state?.value is Success<*> }
        rule.onNodeWithText("Local Guides").assertExists()
        rule.onNodeWithText("Visit website").performClick()
        val opened = shadowOf(activity.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://guides.example/", opened.dataString)
    }
}
