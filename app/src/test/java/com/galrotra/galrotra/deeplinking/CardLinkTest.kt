/*
 * Drives MainActivity through deep links and map-query calls and checks which fragment fills the
 * main container. Each test queues GraphQL responses on a GraphQLStandInServer by operation name;
 * open then points the supergraph_url preference at it, goes online and builds the activity with
 * or without a view intent. Text is awaited either through the compose rule's semantics nodes or
 * by walking the fragment's views. After each test, end disposes the activity's compositions and
 * closes the server.
 */
package com.galrotra.galrotra.deeplinking

import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.galrotra.backcountry.trailhead.TrailheadRepositoryTest
import com.galrotra.backcountry.trailhead.ui.TrailheadFragment
import com.galrotra.backcountry.waterfall.ui.WaterfallFragment
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.R
import com.galrotra.galrotra.activitydetails.ActivityDetailsFragment
import com.galrotra.galrotra.featurequery.MapQueryFragment
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.endCompositions
import com.galrotra.testing.goOnline
import com.galrotra.testing.untilOnMainLooper
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The trailhead and waterfall links, their flags on: each opens its card on what the supergraph
 * serves; a map query posted to the main activity opens the card its parameters name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CardLinkTest.FlagsApplication::class)
class CardLinkTest {
    /** The app with the cards' flags on, as the split client's localhost mode reads them when the app starts. */
    class FlagsApplication : ONXApplication() {
        /**
         * Written before super.onCreate() so the file is in place when startup reads it; mkdirs
         * creates the localhost directory under the cache dir first.
         */
        override fun onCreate() {
            File(cacheDir, "localhost").apply { mkdirs() }.resolve("splits.properties")
                .writeText("bc_trailheads_v2 on\nbc_peaks_waterfalls_v1 on")
            super.onCreate()
        }
    }

    /**
     * An empty compose rule sets no content itself; it only finds nodes in the compositions the
     * activity builds.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private val server = GraphQLStandInServer()
    /**
     * Kept so end can dispose the activity's compositions; it stays null until open runs.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun end() {
        // controller is null if open never ran, and then only the server is closed.
        controller?.endCompositions()
        server.close()
    }

    private fun open(link: String?): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("supergraph_url", server.url).commit()
        goOnline(app)
        // A null link builds the activity with no intent; otherwise an ACTION_VIEW intent carries
        // the link's URI.
        return Robolectric.buildActivity(MainActivity::class.java, link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }).setup()
            .also { controller = it }.get()
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    /**
     * Waits until at least one compose node shows exactly this text.
     */
    private fun shown(text: String) = untilOnMainLooper { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aTrailheadLinkOpensTheTrailheadCard() {
        // Registered before the activity opens, so the card's first query finds its response.
        server.respond("trailheadDetailsQueryById", TrailheadRepositoryTest.TRAILHEAD)
        val activity = open("galrotra://trailhead?kg_id=th-1")
        shown("Cow Camp")
        assertEquals(TrailheadFragment::class.java, activity.screen()?.javaClass)
    }

    @Test
    fun aWaterfallLinkOpensTheWaterfallCard() {
        server.respond("waterfallDetailsQueryById",
            """{"data":{"waterfalls":[{"__typename":"Waterfall","id":"wf-1","location":{"type":"Point","coordinates":[-110.5,44.7]},"name":"Lower Falls"}]}}""")
        val activity = open("galrotra://waterfall?kg_id=wf-1")
        shown("Lower Falls")
        assertEquals(WaterfallFragment::class.java, activity.screen()?.javaClass)
    }

    /**
     * Collects every TextView's text, depth first in child order; the map-query card is checked
     * through its views this way.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aQueryOpensTheCardOfItsPointAndClosingItLeavesTheMap() {
        val activity = open(null)
        // Kept so that after back the test can check the map view is the same object.
        val map = activity.mapView
        activity.deeplinkQueryTapSelect(ONXPoint(45.5, -110.5), null)
        // Only the start of the card's empty-point text is known, so startsWith is used.
        untilOnMainLooper { activity.screen()?.view?.texts().orEmpty().any { it.startsWith("No information here.") } }
        val texts = activity.screen()!!.requireView().texts()
        assertEquals(MapQueryFragment::class.java, activity.screen()?.javaClass)
        // The five texts after the card's first one are these titles, in this order.
        assertEquals(listOf("Selected point", "Overview", "Hunt Unit", "Weather", "Content"), texts.subList(1, 6))
        // Whatever the card shows first is repeated as the value right after the Lat/Long label.
        assertEquals(texts[0], texts[texts.indexOf("Lat/Long") + 1])

        // Back pops the card; the main container must then be empty and the map view must not have
        // been rebuilt.
        activity.onBackPressedDispatcher.onBackPressed()
        untilOnMainLooper { activity.screen() == null }
        assertSame(map, activity.mapView)
    }

    @Test
    fun aRouteLinksQueryOpensTheRoutesCardOnItsTrailReports() {
        // Two responses: the route's details and its trail reports, whose one report (REPORT)
        // names the reporter Sam.
        server.respond("hikeRouteDetailsById", """{"data":{"hikeRoutes":[{"__typename":"HikeRoute","id":"hr-1","name":"Ridge Loop",
            "nearbyRoutesConnection":{"edges":[]},"photos":[]}]}}""")
        server.respond("reportsByRouteId", """{"data":{"routesConnection":{"edges":[{"node":{"__typename":"SnowRoute","id":"hr-1",
            "reportsConnection":{"edges":[{"cursor":"c","node":$REPORT}],"pageInfo":{"hasPreviousPage":false,"hasNextPage":false,
            "startCursor":null,"endCursor":null}}}}]}}}""")
        val activity = open(null)
        // With isTrailReportsDeepLink set the route card opens on its reports, so the reporter's
        // name appears on screen.
        activity.deeplinkQueryTapSelect(ONXPoint(45.5, -110.5), "hr-1", listOf("kg-hr-1"), MapMode.DIRT, isTrailReportsDeepLink = true)
        shown("Sam")
        assertEquals(ActivityDetailsFragment::class.java, activity.screen()?.javaClass)
        // Waits until the request has been recorded, since first would throw if it had not arrived
        // yet.
        untilOnMainLooper { server.received.any { it.operationName == "hikeRouteDetailsById" } }
        val details = server.received.first { it.operationName == "hikeRouteDetailsById" }
        // The identifier list passed to deeplinkQueryTapSelect becomes the filter's containsOne,
        // while the reports query is keyed by the route id alone.
        assertEquals(mapOf("identifiers" to mapOf("containsOne" to listOf("kg-hr-1"))), details.variables["filter"])
        assertEquals(mapOf("id" to "hr-1"), server.received.first { it.operationName == "reportsByRouteId" }.variables)
    }

    private companion object {
        /**
         * Listed in full with explicit nulls; only reporterProfile.name is checked on screen.
         */
        const val REPORT = """{"__typename":"BackcountryTrailReport","id":"rep-1","observedOn":"2024-05-01","activityType":null,
            "checkInDayPeriod":"MORNING","expectedOpenDate":null,"primarySurfaceCondition":null,"trafficLevel":null,"trailObstructions":[],
            "trailStatus":"CLOSED","reporterProfile":{"__typename":"Profile","name":"Sam"},"reportedBy":{"__typename":"User","isCurrentUser":false},
            "photos":[],"details":"Snow at the pass","moderationStatus":null,"parkingAvailability":null,"snowStatus":null,
            "snowConditions":null,"skinTrackCondition":null,"snowDepth":null,"snowLine":null,"snowGear":null}"""
    }
}
