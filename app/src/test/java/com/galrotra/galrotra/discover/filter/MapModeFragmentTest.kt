/*
 * Launches MainActivity from the snow_mode link and works through the MapModeFragment card. Snow
 * is selected and the grid holds the config's snow activities; a tap on dirt swaps the grid and
 * sets the repository's mode to DIRT; back closes the card; and setFilterTrailsFragment opens it
 * again. end calls endCompositions on the stored controller.
 */
package com.galrotra.galrotra.discover.filter

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.GridLayout
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.R
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.map.MapMode
import com.galrotra.testing.untilOnMainLooper
import galrotra.hunt.R as HuntR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.galrotra.testing.endCompositions

/**
 * The filter card of the map modes (`MapModeFragment`), as the snow mode link opens it: snow mode
 * chosen with its activities in the grid; a tap on dirt mode shows dirt's and saves the mode; back
 * closes it; an open card goes with the activity.
 */
@RunWith(RobolectricTestRunner::class)
class MapModeFragmentTest {
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun end() {
        controller?.endCompositions()
    }

    /**
     * Reads each grid child's activityType in order; the cast fails if a child is not an
     * ActivityTypeView.
     */
    private fun GridLayout.activities() = (0 until childCount).map { (getChildAt(it) as ActivityTypeView).activityType }

    @Test
    fun theSnowModeLinkOpensTheFilterCardWhereDirtModeIsPickedAndSaved() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("galrotra://snow_mode"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().also { controller = it }.get()
        // Idling runs the navigation the link posted, so the card is in the main container by the
        // next line.
        shadowOf(Looper.getMainLooper()).idle()
        val card = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as MapModeFragment
        val view = card.requireView()
        val grid = view.findViewById<GridLayout>(HuntR.id.filter_trails_grid)
        assertTrue(view.findViewById<View>(HuntR.id.activity_mode_snow).isSelected)
        // Compared against VariantConfigContract's config, so the variant's list decides the
        // expected activities and their order.
        assertEquals(VariantConfigContract.config.snowModeActivities, grid.activities())

        view.findViewById<View>(HuntR.id.activity_mode_dirt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VariantConfigContract.config.dirtModeActivities, grid.activities())
        // The saved mode is read from the repository held by the activity's MainActivityViewModel.
        val repository = ViewModelProvider(activity)[MainActivityViewModel::class.java].richContentRepository
        // The mode is saved asynchronously, so the test polls until it is Known(DIRT).
        untilOnMainLooper { repository.currentMode.value == MapModeState.Known(MapMode.DIRT) }

        // Back goes through the dispatcher, so the card's own handling closes it and empties the
        // main container.
        activity.onBackPressedDispatcher.onBackPressed()
        untilOnMainLooper { activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) == null }

        // Opened again, the card goes with the activity when it ends
        activity.setFilterTrailsFragment()
        // Polls until the card is placed in the main container again.
        untilOnMainLooper { activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is MapModeFragment }
    }
}
