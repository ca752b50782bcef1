/*
 * Opens ViewSharedMarkupFragment on a Host activity that supplies its listener, recording deleted
 * uuids and counting handleInvalidInput calls. A line owned by an account saved with
 * OtherAccountInfo shows "Shared by Ana L", along with its name, notes and length row. The delete
 * button opens a ChoiceDialogFragment; its positive button passes the line to delete and leaves no
 * model for its uuid. A waypoint whose model was never saved is reported as invalid input, and
 * nothing is deleted.
 */
package com.galrotra.galrotra.markups

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.dialogs.ChoiceDialogFragment
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.line.LineManager
import com.galrotra.galrotra.markups.sketch.MapboxLinePointDefinition
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.testing.untilOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The shared markup screen: a line another user shared shows its name, author, notes and length,
 * and is deleted once the viewer confirms; a markup that is gone is handed back as invalid input.
 */
@RunWith(RobolectricTestRunner::class)
class ViewSharedMarkupFragmentTest {
    class Host : AppCompatActivity(), ViewSharedMarkupFragment.ProvidesInteractionListener {
        val deleted = mutableListOf<String>()
        var invalid = 0
        override fun provideViewSharedMarkupFragmentInteractionListener() = object : ViewSharedMarkupFragment.InteractionListener {
            override fun delete(markup: Markup) { deleted += markup.uuid }
            override fun handleInvalidInput() { invalid++ }
        }
    }

    private fun open(markup: Markup): Pair<Host, ViewSharedMarkupFragment> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = ViewSharedMarkupFragment.newInstance(markup)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment
    }

    @Test
    fun aSharedLineShowsItsAuthorAndIsDeletedOnceConfirmedAndAGoneOneIsInvalid() {
        // The author row is built from this record, awaited below as the first name plus the
        // initial of the last name.
        OtherAccountInfo.createAndSave("sender-1", "Ana", "Lopez", "")
        // The line is owned by sender-1 and saved before LineManager.stop, so the fragment is
        // opened on a markup already in the database.
        val line = LineManager.start("sender-1").apply {
            setGeoJson(listOf(ONXPoint(45.0, -111.0), ONXPoint(45.1, -111.1)).map { MapboxLinePointDefinition(it) })
            notes = "Along the ridge"
            hasBeenShared = true
            saveDB()
        }
        LineManager.stop()
        val (host, fragment) = open(line)
        val view = fragment.requireView()
        // The author name is filled in asynchronously, so the test waits for it before checking
        // the other fields.
        untilOnMainLooper { view.findViewById<TextView>(R.id.fragment_view_shared_author_name).text.toString() == "Shared by Ana L" }
        assertEquals(line.name, view.findViewById<TextView>(R.id.fragment_view_shared_markup_name).text.toString())
        assertEquals("Along the ridge", view.findViewById<TextView>(R.id.fragment_view_shared_markup_notes).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.fragment_view_shared_markup_length_group).visibility)

        view.findViewById<View>(R.id.fragment_view_shared_markup_delete).performClick()
        // Runs the pending dialog transaction so the ChoiceDialogFragment can be found by its tag.
        fragment.childFragmentManager.executePendingTransactions()
        val confirm = fragment.childFragmentManager.findFragmentByTag("ChoiceDialogFragment") as ChoiceDialogFragment
        assertEquals("Delete this line?", confirm.requireArguments().getString("message"))
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        untilOnMainLooper { host.deleted == listOf(line.uuid) }
        // Checked after the host saw the delete, by which point no model remains for the line's
        // uuid.
        assertNull(MarkupModel.getMarkupModelForUUID(line.uuid))

        val gone = Waypoint(MarkupModel.create())
        val (other, _) = open(gone)
        untilOnMainLooper { other.invalid == 1 }
        assertTrue(other.deleted.isEmpty())
    }
}
