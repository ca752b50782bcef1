package com.galrotra.galrotra.markups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.testing.RestStandInApplication
import com.galrotra.testing.untilOnMainLooper
import galrotra.hunt.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The share section of a markup's edit screen, in its parent fragment as the edit screens hold it:
 * who the markup is shared with (the first three, and a button to view all), the message when the
 * server can't say, and the section taken away when the markup is gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RestStandInApplication::class)
class MarkupShareSectionFragmentTest {
    private val rest = RestStandInApplication.rest

    /**
     * Stands in for an edit screen: it hands out the listener through ProvidesInteractionListener
     * and counts removeShareSection calls in removed, which the last step of the test waits on.
     */
    class Parent : Fragment(), MarkupShareSectionFragment.ProvidesInteractionListener {
        var removed = 0
        /**
         * Generated once per Parent and given to the FrameLayout in onCreateView, so the child
         * transaction in open has a container view to add the section to.
         */
        val containerId = View.generateViewId()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = containerId }
        override fun provideMarkupShareSectionFragmentInteractionListener() = object : MarkupShareSectionFragment.InteractionListener {
            override fun removeShareSection() { removed++ }
            override fun shareMarkup(markup: Markup) {}
        }
    }

    @After
    fun stop() = rest.close()

    private fun open(markup: Markup): Pair<Parent, MarkupShareSectionFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = Parent()
        // commitNow creates the parent's view here, so the container with containerId exists
        // before the section is added to it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        val section = MarkupShareSectionFragment.newInstance(markup)
        parent.childFragmentManager.beginTransaction().add(parent.containerId, section).commitNow()
        return parent to section
    }

    private fun sharedWaypoint() = Waypoint(MarkupModel.create()).apply {
        setPointFromLatitudeAndLongitude(45.0, -111.0)
        name = "Stand"
        userUUID = "viewer-1"
        hasBeenShared = true
        saveDB()
    }

    /**
     * One grant in the sharing endpoint's JSON, with the same id used for both account_id and
     * first_name.
     */
    private fun grant(id: String) = """{"created_at":"2024-03-15T22:05:09Z","user":{"account_id":"$id","first_name":"$id"}}"""

    @Test
    fun theGrantsAreShownAndAnUnreadableShareOrAGoneMarkupIsToldApart() {
        val stand = sharedWaypoint()
        rest.answer("GET", "/v1/markups/${stand.uuid}/sharing", 200,
            """{"sharing":{"shared_by":"other-1","grants":[${(1..4).joinToString(",") { grant("friend-$it") }}]}}""")
        val view = open(stand).second.requireView()
        val list = view.findViewById<RecyclerView>(R.id.fragment_markup_share_section_grants_list)
        // The sharing answer arrives asynchronously, so the list is awaited before its adapter is
        // counted; four grants give three rows.
        untilOnMainLooper { list.visibility == View.VISIBLE }
        assertEquals(3, list.adapter!!.itemCount)
        val more = view.findViewById<Button>(R.id.fragment_markup_share_section_grants_list_more_button)
        assertEquals(View.VISIBLE, more.visibility)
        assertEquals("View all (4)", more.text.toString())

        // The server can't say who this one is shared with.
        val unreadable = open(sharedWaypoint()).second.requireView()
        untilOnMainLooper { unreadable.findViewById<View>(R.id.fragment_markup_share_section_unavailable_message).visibility == View.VISIBLE }
        assertEquals(View.GONE, unreadable.findViewById<View>(R.id.fragment_markup_share_section_ellipsis).visibility)

        val (parent, _) = open(Waypoint(MarkupModel.create()))
        untilOnMainLooper { parent.removed == 1 }
    }
}
