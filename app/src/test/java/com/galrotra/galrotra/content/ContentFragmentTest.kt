/*
 * Hosts ContentFragment in a Robolectric activity that supplies the fragment's listener, after
 * first saving a waypoint to the database. The test then lays out the fragment's RecyclerView
 * until that waypoint's row appears, checks the filter description and taps the row to see the
 * host's listener receive it. The second test adds the fragment to a plain AppCompatActivity and
 * expects the commit to throw.
 */
package com.galrotra.galrotra.content

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.testing.untilOnMainLooper
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * My Content's list screen: the stored markups listed under their type, with the filter's
 * description, and a tap handed to the host; a host that can't take the screen's actions is refused.
 */
@RunWith(RobolectricTestRunner::class)
class ContentFragmentTest {
    /**
     * Supplies the listener the fragment asks its host for; only taps are recorded, by markup
     * name, and the other actions do nothing.
     */
    class Host : AppCompatActivity(), ContentFragment.ProvidesInteractionListener {
        val clicked = mutableListOf<String>()
        override fun provideContentFragmentInteractionListener() = object : ContentFragment.InteractionListener {
            override fun showMarkupEllipsisMenu(markup: Markup) {}
            override fun turnMarkupOnOrOff(markup: Markup, turnOn: Boolean) {}
            override fun turnMarkupsOnOrOff(markups: List<Markup>, turnOn: Boolean) {}
            override fun bulkDeleteMarkups(markups: List<Markup>) {}
            override fun displaySyncContentExpiredMessage() {}
            override fun onMarkupClicked(markup: Markup) { clicked += markup.name }
        }
    }

    /**
     * Names of the laid-out children; children without the name view are skipped by mapNotNull.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).mapNotNull {
        list.getChildAt(it).findViewById<TextView>(R.id.content_v2_markup_item_name)?.text?.toString()
    }

    @Test
    fun theStoredMarkupsAreListedAndATapGoesToTheHost() {
        // Saved before the activity and fragment exist, so the list can include it.
        Waypoint(MarkupModel.create()).apply {
            setPointFromLatitudeAndLongitude(45.0, -111.0)
            name = "Camp"
            saveDB()
        }
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val host = controller.get()
        val fragment = ContentFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.fragment_my_content_v2_container)
        // Each pass measures and lays the list out again before reading row names, and the loop
        // ends once Camp is the only named row.
        untilOnMainLooper {
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            rows(list) == listOf("Camp")
        }
        assertEquals("No filters", view.findViewById<TextView>(R.id.fragment_my_content_v2_filter_button_description).text.toString())

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.content_v2_markup_item_name)?.text == "Camp" }
            .findViewById<android.view.View>(R.id.content_v2_markup_item_root).performClick()
        // The tap on the row's root reaches the host's listener as the waypoint's name.
        assertEquals(listOf("Camp"), host.clicked)
        // The list of stored markups is static: the ended screen stops observing it, as the app's screens do
        controller.pause().stop().destroy()
    }

    @Test
    fun aHostWithoutTheListenerIsRefused() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Any RuntimeException passes, so the exact exception raised for the host isn't pinned
        // down.
        assertThrows(RuntimeException::class.java) {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, ContentFragment.newInstance()).commitNow()
        }
    }
}
