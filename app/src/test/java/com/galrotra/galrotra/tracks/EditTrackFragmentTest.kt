/*
 * Adds the edit track fragment to a fresh test activity for a track uuid and checks three things:
 * what its fields show, what a save hands to the host, and whether the track counts as changed. It
 * does this for a stored track and for an unknown uuid.
 */
package com.galrotra.galrotra.tracks

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupModel
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The edit track screen: a stored track shows its name and notes, and a save hands it back renamed;
 * a track that no longer exists leaves the fields empty and counts as changed.
 */
@RunWith(RobolectricTestRunner::class)
class EditTrackFragmentTest {
    class Host : BaseActivity(), EditTrackFragment.InteractionListener {
        // As the app's activities do, the screens' activity-scoped view models come from the graph.
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = injectingViewModelFactory.create(this)
        /**
         * Collects each track the fragment passes to onUpdateTrack; the other listener callbacks
         * do nothing.
         */
        val updated = mutableListOf<Track>()
        override fun onUpdateTrack(track: Track) { updated += track }
        override fun onUpdateTrackSymbol(track: Track) {}
        override fun onDeleteTrack(track: Track) {}
        override fun onShareMarkup(markup: Markup) {}
    }

    /**
     * Each call builds a new host activity. commitNow attaches the fragment before returning, so
     * requireView works at once.
     */
    private fun open(uuid: String): EditTrackFragment {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = EditTrackFragment.newInstance(uuid)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun aTrackIsRenamedAndSavedAndAMissingTrackShowsNothing() {
        // saveDB stores the track so the fragment can load it by uuid; its name and notes are what
        // the two fields must show.
        val track = Track(MarkupModel.create()).apply { name = "Morning"; notes = "Cold"; saveDB() }
        val fragment = open(track.uuid)
        val view = fragment.requireView()
        val name = view.findViewById<EditText>(R.id.fragment_edit_track_name)
        assertEquals("Morning", name.text.toString())
        assertEquals("Cold", view.findViewById<EditText>(R.id.fragment_edit_track_notes).text.toString())
        // Pending main-looper work runs before the change check, which must then find the loaded
        // track unchanged.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, fragment.hasTrackChanged())

        name.setText("Morning hunt")
        view.findViewById<View>(R.id.fragment_edit_track_save).performClick()
        // single() also fails unless exactly one track reached the host for the one click.
        assertEquals("Morning hunt", (fragment.requireActivity() as Host).updated.single().name)

        val missing = open("no-such-track")
        assertEquals("", missing.requireView().findViewById<EditText>(R.id.fragment_edit_track_name).text.toString())
        assertTrue(missing.hasTrackChanged())
    }
}
