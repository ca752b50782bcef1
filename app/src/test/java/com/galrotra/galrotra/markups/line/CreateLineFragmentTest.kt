/*
 * Opens CreateLineFragment for a viewer on a Host activity that records each exit and asks for a
 * cancel dialog. Opening the screen starts a line in LineManager, and that line's default name
 * fills the name field. Saving applies the typed name and notes and exits with a SavedLine event,
 * and saving an emptied name restores the default. Cancel only exits, unsaved and with no event,
 * after the dialog's positive button is pressed.
 */
package com.galrotra.galrotra.markups.line

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.R
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.marketing.MarketingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The create line screen over the map: the new line is named and noted and saved; an emptied name
 * gives it its default name, and a cancel the host wants confirmed discards it once confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class CreateLineFragmentTest {
    class Host : BaseActivity(), CreateLineFragment.OnCreateLineFragmentInteractionListener {
        // As the app's activities do, the screens' activity-scoped view models come from the graph.
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = injectingViewModelFactory.create(this)
        val exits = mutableListOf<Pair<Boolean, AnalyticsEvent?>>()
        override fun onLineUndo() {}
        override fun onExitLineMode(saved: Boolean, lineEvent: AnalyticsEvent?) { exits += saved to lineEvent }
        /**
         * Returning true makes cancel show a confirmation dialog instead of exiting at once.
         */
        override fun showLineCancelDialog() = true
    }

    @Test
    fun aNewLineIsNamedAndSavedAnEmptyNameIsTheDefaultAndACancelIsConfirmed() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = CreateLineFragment.newInstance("viewer-1")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        // Present once the fragment is committed, so the line being created is read after
        // commitNow.
        val line = LineManager.currentMarkup!!
        val defaultName = line.name
        val name = view.findViewById<EditText>(R.id.markup_name_text)
        assertEquals(defaultName, name.text.toString())

        name.setText("Ridge")
        // Tapping the label shows the notes field, which is then filled.
        view.findViewById<View>(R.id.fragment_create_markup_add_notes_label).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.fragment_create_markup_notes).visibility)
        view.findViewById<EditText>(R.id.fragment_create_markup_notes_text).setText("Along the top")
        view.findViewById<View>(R.id.fragment_create_markup_save).performClick()
        assertEquals("Ridge", line.name)
        assertEquals("Along the top", line.notes)
        assertEquals(true, host.exits.last().first)
        assertTrue(host.exits.last().second is MarketingEvent.SavedMarkup.SavedLine)

        name.setText("")
        view.findViewById<View>(R.id.fragment_create_markup_save).performClick()
        assertEquals(defaultName, line.name)

        view.findViewById<View>(R.id.fragment_create_markup_cancel).performClick()
        // Idling lets the dialog appear; no exit is recorded until it is confirmed, so the count
        // stays at the two saves.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, host.exits.size)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, the last exit is unsaved and carries no event.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false to null, host.exits.last())
    }
}
