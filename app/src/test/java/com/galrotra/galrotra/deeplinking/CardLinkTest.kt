package com.galrotra.galrotra.deeplinking

import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.galrotra.backcountry.trailhead.TrailheadRepositoryTest
import com.galrotra.backcountry.trailhead.ui.TrailheadFragment
import com.galrotra.backcountry.waterfall.ui.WaterfallFragment
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.ONXApplication
import com.galrotra.galrotra.R
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.endCompositions
import com.galrotra.testing.goOnline
import com.galrotra.testing.untilOnMainLooper
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The trailhead and waterfall links, their flags on: each opens its card on what the supergraph serves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CardLinkTest.FlagsApplication::class)
class CardLinkTest {
    /** The app with the cards' flags on, as the split client's localhost mode reads them when the app starts. */
    class FlagsApplication : ONXApplication() {
        override fun onCreate() {
            File(cacheDir, "localhost").apply { mkdirs() }.resolve("splits.properties")
                .writeText("bc_trailheads_v2 on\nbc_peaks_waterfalls_v1 on")
            super.onCreate()
        }
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val server = GraphQLStandInServer()
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun end() {
        controller?.endCompositions()
        server.close()
    }

    private fun open(link: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("supergraph_url", server.url).commit()
        goOnline(app)
        return Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            .also { controller = it }.get()
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_fragment_container)

    private fun shown(text: String) = untilOnMainLooper { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aTrailheadLinkOpensTheTrailheadCard() {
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
}
