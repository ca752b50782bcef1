package com.galrotra.galrotra.activitydetails.ui

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.backcountry.common.analytics.BackcountryQueryCardAnalyticsManager
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardAnalyticsEvents
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModel
import com.galrotra.galrotra.activitydetails.ActivityDetailsViewModelsTest
import com.galrotra.galrotra.activitydetails.data.api.ActivityDetailsApiGraphQL
import com.galrotra.galrotra.activitydetails.data.repo.ActivityDetailsRepositoryImpl
import com.galrotra.galrotra.activitydetails.overview.ActivityDetailsOverviewViewModel
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.FavoriteBikeRouteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.queries.BikeRouteFavoriteQueriesOperations
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteQueryCaller
import com.galrotra.galrotra.content.domain.useCase.viewer.GetViewerHasBasicSubscriptionUseCase
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.marketingevents.queriedmap.QueriedMapEventManager
import com.galrotra.galrotra.featurequery.richcontent.richcontent.OverviewFragmentArgs
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.markups.MarkupEventManager
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.graphql.ApolloGraphQLClient
import com.galrotra.galrotra.routing.onxnavigation.NavigateToHereUseCase
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.NavigationDialogsViewModel
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.trailreports.TrailReportsRepository
import com.galrotra.galrotra.trailreports.TrailReportsViewModel
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportRepository
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import com.galrotra.map.NavigateToOrigin
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.mapFeature
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.android.controller.ActivityController

/**
 * The activity details card's root, hosted as its fragment hosts it: the trail's overview from the
 * supergraph stand-in, a section opened from it through the card's nav host, and the header
 * menu's directions handed to the navigation dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailsRootScreenTest {
    /**
     * An empty rule launches no activity; the test builds its own host and uses this rule only to
     * find and click nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GraphQLStandInServer()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val connectivity = onlineConnectivityUtils(app, scope)
    private val apolloClient = appApolloClient(app, connectivity, server.url)

    /**
     * Set inside the test once the activity is built; it stays null if the test stops before that,
     * which the safe calls in tearDown allow.
     */
    private var controller: ActivityController<HiltViewModelsActivity>? = null

    @After
    fun tearDown() {
        // The card's screens stay busy while their activity lives, so it goes with the test
        controller?.apply { get().setContent {} }?.pause()?.stop()?.destroy()
        // Runs what the destroy posted to the main looper before the client and server it may use
        // are closed.
        shadowOf(Looper.getMainLooper()).idle()
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    /**
     * Polls until at least one node has the text; fetching all matching nodes does not fail when
     * none or several match, as a single-node finder would.
     */
    private fun untilShown(text: String) = untilOnMainLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun `the card opens on the trail's overview, a section opens from it, and the menu's directions open the navigation choice`() {
        // The same bike route fixture as the view-model test, with no elevation profile.
        server.respond("bikeRouteDetailsById", ActivityDetailsViewModelsTest.BIKE_ROUTE)
        // Unlike the view-model test, the overview args here also carry basic data with a point
        // geometry.
        val richContent = RichContentRepository(apolloClient).apply {
            pushOverviewScreen(
                OverviewFragmentArgs(FeatureQueryBasicData(ONXGeometry.ONXPoint(39.6, -106.1)), listOf(mapFeature(mapOf("data:adventure_id" to "bike-1", "data:onx:identifiers" to "urn:uuid:place-2", "data:bike" to true)))),
            )
        }
        val preferences = PreferencesDatasource(app)
        val viewer = ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
        // Card events the screens send are kept so the section-opened event can be checked.
        val cardEvents = mutableListOf<BackcountryQueryCardAnalyticsEvents>()
        val analytics = object : BackcountryQueryCardAnalyticsManager {
            override fun sendEvent(event: BackcountryQueryCardAnalyticsEvents) {
                cardEvents += event
            }

            override fun onLeaveOverviewScreen() = Unit
        }
        // General analytics events are dropped.
        val send = object : SendAnalyticsEventUseCase {
            override fun invoke(event: AnalyticsEvent) = Unit
        }
        val mapRepository = MapRepository(preferences)
        // One dialogs instance is both handed to the screen and read by the test, so the
        // directions request can be seen here.
        val dialogs = NavigationDialogsViewModel()
        val split = SplitSDKProvider(app, EmployeeSettings(preferences, viewer), viewer)
        // Shared by the overview and trail reports view models so both read the same reports
        // source.
        val trailReports = TrailReportsRepository(split, ApolloTrailReportClient(apolloClient), scope, ApolloGraphQLClient(apolloClient), Dispatchers.IO)
        val repository = ActivityDetailsRepositoryImpl(ActivityDetailsApiGraphQL(apolloClient), Dispatchers.IO)
        // Each entry maps a view model class the card asks for to a lambda that builds it; setup()
        // takes the activity through create, start and resume before content is set.
        val host = Robolectric.buildActivity(HiltViewModelsActivity::class.java).also {
            controller = it
            it.get().viewModels = mapOf(
                ActivityDetailsViewModel::class.java to { _ ->
                    ActivityDetailsViewModel(
                        mapRepository, richContent, send, GetViewerHasBasicSubscriptionUseCase(viewer), QueriedMapEventManager(),
                        analytics, MarkupEventManager(send), NavigateToHereUseCase(), FeatureQueryRepository(),
                    )
                },
                ActivityDetailsOverviewViewModel::class.java to { _ ->
                    ActivityDetailsOverviewViewModel(
                        repository, connectivity, AddTrailReportRepository(), trailReports, mapRepository, analytics,
                        GetViewerHasBasicSubscriptionUseCase(viewer), Dispatchers.IO, richContent, app,
                    )
                },
                NavigationDialogsViewModel::class.java to { _ -> dialogs },
                TrailReportsViewModel::class.java to { _ -> TrailReportsViewModel(trailReports, richContent, viewer, send) },
                FavoriteBikeRouteViewModel::class.java to { _ ->
                    FavoriteBikeRouteViewModel(send, ConnectivityRepository(), FavoriteQueryCaller(Dispatchers.IO, ApolloGraphQLClient(apolloClient), BikeRouteFavoriteQueriesOperations()))
                },
            )
        }.setup().get()
        // The root screen's view models come from the activity's map above.
        host.setContent { ActivityDetailsRootScreen() }

        // The overview: the trail's summary and publisher
        untilShown("A fine loop")
        compose.onNodeWithText("Route by Trail Guides Co").assertExists()

        // Its reviews open in the card and are reported as the section opened
        compose.onNodeWithText("Reviews").performClick()
        // BIKE_ROUTE has null comments, so the reviews section shows its empty text.
        untilShown("No reviews yet.")
        // The click must have logged the reviews section as opened.
        assertTrue(BackcountryQueryCardAnalyticsEvents.QueryCardSectionOpened(BackcountryQueryCardSection.REVIEWS) in cardEvents)

        // Directions from the header's menu: no in-app navigation here, so the user chooses how
        compose.onNodeWithContentDescription("More options").performClick()
        compose.onNodeWithText("Directions").performClick()
        // Waits until the shared dialogs view model holds the choice dialog, then checks that it
        // is marked as coming from the query card.
        untilOnMainLooper { dialogs.userNavChoiceDialog.value != null }
        assertEquals(NavigateToOrigin.QUERY_CARD, dialogs.userNavChoiceDialog.value!!.origin)
    }
}
