/*
 * Hosts DiscoverFragment in a bare activity to check its header text, its missing header button
 * and its hidden title divider, and that it needs a host that implements its listener.
 * HostActivity gives the fragment a container and counts filter requests; the second test adds the
 * fragment to a plain FragmentActivity and expects the attach to throw.
 */
package com.galrotra.galrotra.discover

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.galrotra.galrotra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The discover tab of the bottom navigation, in this (hunt) vertical: its title and no filter button. */
@RunWith(RobolectricTestRunner::class)
class DiscoverFragmentTest {

    /**
     * Implements the listener the fragment expects of its host; filterOpened counts calls to
     * setFilterTrailsFragment.
     */
    class HostActivity : FragmentActivity(), DiscoverFragment.DiscoverFragmentInteractionListener {
        var filterOpened = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The frame takes CONTAINER as its id so the transaction below can add the fragment
            // into it.
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }

        override fun setFilterTrailsFragment() {
            filterOpened++
        }
    }

    @Test
    fun discoverShowsItsTitleWithoutTheBackcountryDividerOrAFilterButton() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = DiscoverFragment.newInstance()
        // commitNow attaches the fragment and creates its view at once, so requireView works right
        // after.
        activity.supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()

        assertEquals("Discover", activity.getString(fragment.headerTextResId))
        // A null config means the header shows no button.
        assertNull(fragment.setupHeaderButtonConfig(activity))
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.fragment_title_divider).visibility)
    }

    /**
     * A host without the listener makes the attach fail with a RuntimeException, which expected
     * turns into a pass.
     */
    @Test(expected = RuntimeException::class)
    fun aHostThatGivesNoDiscoverListenerCannotShowDiscover() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
        activity.supportFragmentManager.beginTransaction().add(CONTAINER, DiscoverFragment.newInstance()).commitNow()
    }

    private companion object {
        /**
         * Only needs to be the same in the frame and in the transaction.
         */
        const val CONTAINER = 0x7f0fb003
    }
}
