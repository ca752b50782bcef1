/*
 * Hosts MapQueryFragment in an activity that gives a query card listener, finds the fragment's one
 * ViewPager among its direct children, and measures and lays it out at a fixed size. It checks the
 * four tab titles in order, then finds the overview child fragment among the card's child
 * fragments and asks it to switch to the weather tab. The pager's current item must then be the
 * weather tab's index.
 */
package com.galrotra.galrotra.featurequery

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.galrotra.common.geometry.ONXGeometry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The query card's tabs: a row's action (the weather conditions row) switches the card to its tab. */
@RunWith(RobolectricTestRunner::class)
class MapQueryFragmentTest {

    /**
     * The card gets its listener from this interface on the activity; both callbacks do nothing
     * here.
     */
    class HostActivity : FragmentActivity(), ProvidesQueryCardInteractionListener {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        override fun provideQueryCardInteractionListener() = object : QueryCardInteractionListener {
            override fun onSaveOffline(centerPoint: ONXGeometry.ONXPoint, source: String) = Unit
            override fun onReportError(layerInfoList: ArrayList<LayerInfo>, queryPoint: ONXGeometry.ONXPoint) = Unit
        }
    }

    @Test
    fun theOverviewSwitchesTheCardToTheWeatherTab() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val card = MapQueryFragment()
        activity.supportFragmentManager.beginTransaction().add(CONTAINER, card).commitNow()
        // single() fails unless exactly one ViewPager is a direct child of the card's root view.
        val pager = (card.requireView() as ViewGroup).children.filterIsInstance<ViewPager>().single()
        // Runs posted main looper work before the pager is measured.
        shadowOf(Looper.getMainLooper()).idle()
        // A fixed 1080 by 1920 size for the pager's measure and layout.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 1920)
        // Tab order: Overview, Hunt Unit, Weather, Content.
        assertEquals(listOf("Overview", "Hunt Unit", "Weather", "Content"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })

        // The overview is found among the card's child fragments, and exactly one is expected.
        val overview = card.childFragmentManager.fragments.filterIsInstance<MapQueryOverviewFragment>().single()
        overview.setCurrentTab(FeatureQueryStatePagerAdapter.FragmentType.WEATHER)

        // Index 2 is "Weather" in the title list above, so the overview's request moved the card's
        // own pager.
        assertEquals(2, pager.currentItem)
    }

    private companion object {
        /**
         * The container view's id, shared by the host's layout and the fragment transaction.
         */
        const val CONTAINER = 0x7f0fb004
    }
}
