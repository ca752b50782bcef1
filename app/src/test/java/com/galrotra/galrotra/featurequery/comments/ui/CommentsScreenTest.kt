package com.galrotra.galrotra.featurequery.comments.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.apollographql.apollo.ApolloClient
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.comments.CommentsViewModel
import com.galrotra.galrotra.featurequery.comments.data.api.CommentsApiGraphQL
import com.galrotra.galrotra.featurequery.comments.data.repo.CommentsRepositoryImpl
import com.galrotra.galrotra.featurequery.richcontent.richcontent.OverviewFragmentArgs
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository_Factory
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.mapFeature
import com.galrotra.testing.onlineConnectivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The comments tab of a tapped route: its ratings and comments from the supergraph stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommentsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val server = GraphQLStandInServer()
    /**
     * Unconfined scope for the connectivity utils; cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val apolloClient = ApolloClient.Builder().serverUrl(server.url).build()

    @After
    fun tearDown() {
        apolloClient.close()
        server.close()
        scope.cancel()
    }

    private fun showComments() {
        // Runs on the main thread with the live activity, whose context, application and
        // setContent everything below needs.
        rule.activityRule.scenario.onActivity { activity ->
            val richContent = RichContentRepository_Factory.newInstance(apolloClient)
            // The overview args are pushed before the model is built, so it finds the route's
            // identifiers when it starts.
            richContent.pushOverviewScreen(
                OverviewFragmentArgs(
                    FeatureQueryBasicData(null),
                    listOf(mapFeature(mapOf("data:adventure_id" to "place-42", "data:onx:identifiers" to "route-42"))),
                )
            )
            // The same construction the view model test uses, but with the activity as context.
            val model = CommentsViewModel(
                CommentsRepositoryImpl(CommentsApiGraphQL(apolloClient), Dispatchers.IO),
                onlineConnectivityUtils(activity, scope),
                richContent,
                ViewerRepository(activity.application, PreferencesDatasource(activity), APIDatasource(activity, OkHttpClient())),
            )
            // The fragment's store, as Hilt's factory fills it
            val fragmentStore = object : ViewModelStoreOwner {
                override val viewModelStore = ViewModelStore().apply {
                    // "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the canonical class
                    // name is the key ViewModelProvider.get(Class) looks under, so a lookup by
                    // class returns this model instead of creating one.
                    put("androidx.lifecycle.ViewModelProvider.DefaultKey:${CommentsViewModel::class.java.canonicalName}", model)
                }
            }
            activity.setContent {
                // Overrides the owner only for this subtree, so the screen reads fragmentStore
                // rather than the activity's own store.
                CompositionLocalProvider(LocalViewModelStoreOwner provides fragmentStore) { CommentsScreen() }
            }
        }
    }

    /**
     * Polls for up to 30 seconds until any node shows the text; the compose rule throws if that
     * time runs out, which fails the test.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aRoutesRatingsAndCommentsShowLockedForABasicMember() {
        // Both answers are registered before showComments, since the model may ask for both as
        // soon as it exists.
        server.respond(
            "RouteReviewDataByIdentifiers",
            """{"data":{"routesConnection":{"edges":[{"node":{"__typename":"HikeRoute","id":"route-42",
            "communityQualityRating":{"ratingValue":4.5,"ratingCount":12},"localExpertQualityRating":3.0,"promotionReasons":["LOCAL_EXPERT_PRIMARY"]}}]}}}""",
        )
        // One comment with an author, and pageInfo saying there is no further page.
        server.respond(
            "RouteWithComments",
            """{"data":{"routesConnection":{"edges":[{"node":{"__typename":"HikeRoute","commentsConnection":{"__typename":"CommentConnection",
            "edges":[{"node":{"id":"c1","text":"Great views","createdAt":"2024-05-01","author":{"username":"hiker1","avatarUrl":null}}}],
            "pageInfo":{"hasNextPage":false,"endCursor":null}}}}]}}}""",
        )

        showComments()

        // Waiting for the comment text first means the comments answer has been rendered before
        // the other checks run.
        waitFor("Great views")
        rule.onNodeWithText("hiker1").assertExists()
        // "4.5 (12)" is the rating value followed by the rating count in brackets.
        rule.onNodeWithText("4.5 (12)").assertExists()
        rule.onNodeWithText("Local expert").assertExists()
        // No subscription is stored in the preferences, so the upgrade prompt appears beside the
        // comments.
        rule.onNodeWithText("Upgrade to read what others say about this route.").assertExists()
    }

    @Test
    fun aRouteWithoutCommentsSaysSoAndARefusedReviewShowsTheError() {
        // The review request is refused while the comments request succeeds with no edges.
        server.respond("RouteReviewDataByIdentifiers", """{"errors":[{"message":"route not found"}],"data":null}""")
        server.respond(
            "RouteWithComments",
            """{"data":{"routesConnection":{"edges":[{"node":{"__typename":"HikeRoute","commentsConnection":{"__typename":"CommentConnection",
            "edges":[],"pageInfo":{"hasNextPage":false,"endCursor":null}}}}]}}}""",
        )

        // Both outcomes must appear on the same screen: the empty list and the review error.
        showComments()

        waitFor("No comments yet.")
        // By the time the first wait returns, this text may already be present.
        waitFor("Something went wrong")
        rule.onNodeWithText("Try again").assertExists()
    }
}
