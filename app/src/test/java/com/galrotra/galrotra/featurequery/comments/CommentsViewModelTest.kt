package com.galrotra.galrotra.featurequery.comments

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.comments.data.api.CommentsApiGraphQL
import com.galrotra.galrotra.featurequery.comments.data.repo.CommentsRepositoryImpl
import com.galrotra.galrotra.featurequery.overview.compose.CommunityRatingUiDisplay
import com.galrotra.galrotra.featurequery.overview.compose.LocalExpertRatingUiDisplay
import com.galrotra.galrotra.featurequery.richcontent.richcontent.OverviewFragmentArgs
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository_Factory
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.mapFeature
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.awaitOnMainLooper
import kotlinx.coroutines.flow.first
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The comments of a tapped route: its review data from the supergraph stand-in, asked for by the
 * identifiers of the feature the overview shows; nothing to ask for, or a refused request, shows
 * the error.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GraphQLStandInServer()
    /**
     * Unconfined, so connectivity updates run straight away in the caller's thread; tearDown
     * cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()
    private val richContent = RichContentRepository_Factory.newInstance(apolloClient)

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    /**
     * With no features the overview args hold an empty list, which the second test uses.
     */
    private fun viewModel(vararg features: com.galrotra.map.featurequery.FeatureQuery): CommentsViewModel {
        // Pushed before the model is built, so the features are already in richContent when the
        // model is created.
        richContent.pushOverviewScreen(OverviewFragmentArgs(FeatureQueryBasicData(null), features.toList()))
        return CommentsViewModel(
            CommentsRepositoryImpl(CommentsApiGraphQL(apolloClient), Dispatchers.IO),
            onlineConnectivityUtils(app, scope),
            richContent,
            ViewerRepository(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient())),
        )
    }

    @Test
    fun `the tapped route's ratings come from its review data`() {
        // Registered before the model exists, because the model's request can go out as soon as it
        // is built.
        server.respond(
            "RouteReviewDataByIdentifiers",
            """{"data":{"routesConnection":{"edges":[{"node":{"__typename":"HikeRoute","id":"route-42",
            "communityQualityRating":{"ratingValue":4.5,"ratingCount":12},"localExpertQualityRating":3.0,
            "promotionReasons":["LOCAL_EXPERT_PRIMARY"]}}]}}}""",
        )
        // The identifiers value "onx:hike:42;route-42" is expected back as the list
        // ["onx:hike:42", "route-42"], split at the semicolon.
        val model = viewModel(mapFeature(mapOf("data:adventure_id" to "place-42", "data:onx:identifiers" to "onx:hike:42;route-42")))

        // Skips the states emitted before the answer arrives and keeps the first one whose
        // community rating is set.
        val state = awaitOnMainLooper { model.state.first { it.communityRating != null } }
        // ratingValue 4.5 and ratingCount 12 from communityQualityRating become the display's
        // value and count.
        assertEquals(CommunityRatingUiDisplay(4.5, 12), state.communityRating)
        // localExpertQualityRating 3.0 is read on its own, apart from the community rating.
        assertEquals(LocalExpertRatingUiDisplay(3.0), state.localExpertRating)
        assertFalse(state.hasError)
        assertTrue(state.isOnline())
        // No subscription is stored: the comments stay locked
        assertTrue(state.isScreenLocked())
        assertEquals(mapOf("identifiers" to listOf("onx:hike:42", "route-42")), server.received.single().variables)
    }

    @Test
    fun `nothing at the tapped point, or a refused request, shows the error`() {
        // No features at the tapped point: the error has to come without any request, as the next
        // assertion checks.
        val empty = viewModel()
        awaitOnMainLooper { empty.state.first { it.hasError } }
        assertTrue(server.received.isEmpty())

        // A GraphQL errors list with null data stands for the refused request.
        server.respond("RouteReviewDataByIdentifiers", """{"errors":[{"message":"route not found"}],"data":null}""")
        val refused = viewModel(mapFeature(mapOf("data:adventure_id" to "place-42", "data:onx:identifiers" to "route-42")))
        val failed = awaitOnMainLooper { refused.state.first { it.hasError } }
        assertEquals(null, failed.communityRating)
        // Loading ends even when the request fails, so the error state is final.
        assertFalse(failed.isLoading())
    }
}
