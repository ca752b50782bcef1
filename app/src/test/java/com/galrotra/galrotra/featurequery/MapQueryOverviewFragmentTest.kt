/*
 * Hosts MapQueryOverviewFragment, sends a tap at (44.6, -110.5) through the map repository taken
 * from the injected graph, and polls the main looper until the named child fragment's list shows
 * the expected text or 30 seconds pass. texts() flattens a view tree into its TextView strings in
 * child order. One test has nothing at the point and expects the coordinates and the empty row;
 * another replaces the repository's map with a proxy whose feature query plugin returns a rich
 * content place and expects the place's rows; the last shows that a host without the listener
 * cannot show the card.
 */
package com.galrotra.galrotra.featurequery

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.OnxMap
import com.galrotra.map.featurequery.RenderedFeatures
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.map.nomap.plugins.NoMapFeatureQueryPlugin
import com.galrotra.map.plugins.featurequery.FeatureQueryPlugin
import com.galrotra.testing.richContentPlace
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * A tap on the map, as the query card shows it: the overview picks the feature query (no rich
 * content place at the point), which lists the tapped point's coordinates and, with nothing found
 * there, the empty row; on a rich content place, the rich content tab with the place's rows.
 */
@RunWith(RobolectricTestRunner::class)
class MapQueryOverviewFragmentTest {

    /** The query card's host, as the main activity is. */
    class HostActivity : FragmentActivity(), ProvidesQueryCardInteractionListener {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        /**
         * Both callbacks do nothing; the card only needs a listener to be there.
         */
        override fun provideQueryCardInteractionListener() = object : QueryCardInteractionListener {
            override fun onSaveOffline(centerPoint: ONXGeometry.ONXPoint, source: String) = Unit
            override fun onReportError(layerInfoList: ArrayList<LayerInfo>, queryPoint: ONXGeometry.ONXPoint) = Unit
        }
    }

    /**
     * The Robolectric application, whose API component provides the injected graph.
     */
    private val application = ApplicationProvider.getApplicationContext<Application>()

    // The graph's map repository, the one the query card's view models read the tap from.
    private val mapRepository = BottomNavigationFragment().also { application.getApiComponent().inject(it) }.mapRepository

    /**
     * Depth first, in child order; visibility is not checked, so hidden TextViews count too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the map at (44.6, -110.5) and returns the rows of the overview's child [tag] once [done]. */
    private fun tapAndShow(tag: String, done: (List<String>) -> Boolean): List<String> {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // commitNow() adds the overview at once, so its child fragment manager is there for the
        // polling loop.
        activity.supportFragmentManager.beginTransaction()
            .add(CONTAINER, MapQueryOverviewFragment.newInstance()).commitNow()

        // fromLngLat takes longitude first, so the tap is at latitude 44.6, longitude -110.5.
        mapRepository.selectFeature(RequestedFeature(Feature.fromGeometry(Point.fromLngLat(-110.5, 44.6)), null, null, false))
        // After 30 seconds without done returning true, the last rows read are returned, so the
        // assertions report what was shown.
        val deadline = System.currentTimeMillis() + 30_000
        var rows = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            // The query's results reach the views through main looper work, so the looper is
            // drained on every pass.
            shadowOf(Looper.getMainLooper()).idle()
            // single() expects the overview to be the only fragment in the activity's manager; the
            // child is null until the overview has added it.
            val child = activity.supportFragmentManager.fragments.single().childFragmentManager.findFragmentByTag(tag)
            val list = child?.view?.findViewById<RecyclerView>(R.id.fragment_map_query_child_recycler)
            list?.apply {
                // A 20000 pixel height lets the RecyclerView lay out every row at once, so rows
                // past a screen's height are read too.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 20000)
            }
            // An empty list when the child or its RecyclerView is not there yet, which keeps the
            // loop going.
            rows = list?.let { texts(it) }.orEmpty()
            if (done(rows)) break
            // Sleeping between passes gives work off the main thread time to finish.
            Thread.sleep(20)
        }
        return rows
    }

    @Test
    fun aTapWithNothingThereShowsItsCoordinatesAndTheEmptyRow() {
        // Done once the empty row appears, which the test then expects to be last.
        val rows = tapAndShow("FeatureQueryFragment") { rows -> rows.any { it.startsWith("No information here") } }

        // rows.toString() is the failure message, so a failing assertion prints every row.
        assertTrue(rows.toString(), rows.contains("Lat/Long"))
        assertTrue(rows.toString(), rows.any { it.contains("44.6") })
        assertEquals(rows.toString(), "No information here. Turn on more Layers to see what is at this point.", rows.last())
    }

    @Test
    fun aTapOnARichContentPlaceShowsThePlacesRows() {
        // Only queryRenderedFeatures is replaced; every other plugin call goes to
        // NoMapFeatureQueryPlugin.
        val plugin = object : FeatureQueryPlugin by NoMapFeatureQueryPlugin() {
            // Every query returns the same place, whatever point was tapped.
            override suspend fun queryRenderedFeatures(onxPoint: ONXPoint) =
                RenderedFeatures(richContentPlaceModel = richContentPlace("r1", "\"routeType\":\"Loop\",\"overview\":\"A quiet loop.\""))
        }
        // The repository's map is replaced before the tap; only getFeatureQueryPlugin is answered,
        // and any other call throws with the method's name.
        mapRepository.map = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnxMap::class.java)) { _, method, _ ->
            if (method.name == "getFeatureQueryPlugin") plugin else error("not used by the query card: ${method.name}")
        } as OnxMap

        val rows = tapAndShow("RichContentFragment") { it.contains("A quiet loop.") }

        // Blank texts are dropped; the rest must be exactly these five, in this order.
        assertEquals(listOf("Activities", "Route type", "Loop", "Overview", "A quiet loop."), rows.filter { it.isNotEmpty() })
    }

    @Test(expected = RuntimeException::class)
    fun aHostThatGivesNoQueryCardListenerCannotShowTheCard() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
        // A plain FragmentActivity does not implement ProvidesQueryCardInteractionListener, so
        // adding the fragment is expected to throw.
        activity.supportFragmentManager.beginTransaction().add(CONTAINER, FeatureQueryFragment.newInstance()).commitNow()
    }

    private companion object {
        /**
         * The container view's id, shared by the host's layout and the fragment transaction.
         */
        const val CONTAINER = 0x7f0fb001
    }
}
