/*
 * Hosts TrailsFragment in an activity that implements TrailsInteractionProvider; its listener
 * returns preset rendered trails, cut to maxSize, and otherwise does nothing. The first test sets
 * the closest point on the fragment's view model, drains the main looper, and then reads the
 * trails the view model's repository kept, reaching its private field through reflection. Because
 * the listener ignores shouldSortByDistance and returns trails in the order given, any ordering
 * seen comes from the fragment's side. The second test hosts the fragment in an activity without
 * the provider and expects a RuntimeException.
 */
package com.galrotra.galrotra.discover.trails

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.map.OnPanListener
import com.galrotra.galrotra.map.OnZoomListener
import com.galrotra.map.ONXZoomLevel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Nearby trails: with the map listener off, the trails the map renders are kept nearest first to
 * the closest point discover was asked about.
 */
@RunWith(RobolectricTestRunner::class)
class TrailsFragmentTest {

    /**
     * The fragment reaches its listener through this interface on the activity; the second test
     * shows that an activity without it fails.
     */
    class HostActivity : FragmentActivity(), TrailsFragment.TrailsInteractionProvider {
        /**
         * Set by the test after setup and before the fragment is added.
         */
        var renderedTrails: List<JsonObject> = emptyList()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The container the fragment is committed into; it needs the CONTAINER id to be found.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        override val trailsInteractionListener = object : TrailsFragment.TrailsInteractionListener {
            override fun buyNow(productId: String) = Unit
            override fun zoomAndQueryNearbyTrail(point: ONXGeometry.ONXPoint, originatingEnvelope: ONXGeometry.ONXEnvelope?) = Unit
            // No center or zoom is known, so nothing here places the trails.
            override fun getMapCenterAndZoomLevel(): Pair<ONXGeometry.ONXPoint?, ONXZoomLevel?> = null to null
            // The callback runs at once on the caller's thread, with trails in the order given.
            override fun getRenderedTrails(maxSize: Int, shouldSortByDistance: Boolean, callback: (List<JsonObject>) -> Unit) =
                callback(renderedTrails.take(maxSize))
            override fun unregisterOnPanListener(listener: OnPanListener) = Unit
            override fun registerOnPanListener(listener: OnPanListener) = Unit
            override fun registerOnZoomListener(listener: OnZoomListener) = Unit
            override fun unregisterOnZoomListener(listener: OnZoomListener) = Unit
        }
    }

    /**
     * Each trail is a name plus a queryPoint array of latitude and then longitude.
     */
    private fun trail(name: String, latitude: Double, longitude: Double) = JsonObject().apply {
        addProperty("name", name)
        add("queryPoint", JsonArray().apply { add(latitude); add(longitude) })
    }

    @Test
    fun renderedTrailsAreKeptNearestFirstToTheClosestPoint() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Deliberately unsorted; on the same longitude as the closest point (44.6), "near" is 0.01
        // degrees away, "middle" 0.4 and "far" 0.9.
        activity.renderedTrails = listOf(trail("far", 45.5, -110.5), trail("near", 44.61, -110.5), trail("middle", 45.0, -110.5))
        // The map listener is off, so no pan or zoom listener is involved.
        val fragment = TrailsFragment.newInstance(disableMapListener = true)
        activity.supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()

        // Setting the closest point is the trigger; the looper idle on the next line runs what it
        // posts.
        fragment.viewModel.currentClosestPoint.value = ONXGeometry.ONXPoint(44.6, -110.5)
        shadowOf(Looper.getMainLooper()).idle()

        // Reflection on a private field, so renaming richContentRepository in the view model
        // breaks this test.
        val kept = fragment.viewModel.javaClass.getDeclaredField("richContentRepository").let {
            it.isAccessible = true
            (it.get(fragment.viewModel) as com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository).renderedTrails
        }
        assertEquals(listOf("near", "middle", "far"), kept.map { it.get("name").asString })
    }

    @Test(expected = RuntimeException::class)
    fun aHostThatGivesNoTrailsListenerCannotShowTheTrails() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
        // A plain FragmentActivity is not a TrailsInteractionProvider, so adding the fragment is
        // expected to throw.
        activity.supportFragmentManager.beginTransaction().add(CONTAINER, TrailsFragment.newInstance(true)).commitNow()
    }

    private companion object {
        /**
         * The container view's id, used both by the host's layout and by the fragment transaction.
         */
        const val CONTAINER = 0x7f0fb002
    }
}
