/*
 * Runs the edit line screen inside a Robolectric activity that implements both of the fragment's
 * listener interfaces, so the fragment's callbacks land on the test host. The test saves a line
 * and starts it on LineManager before opening the fragment. It then reads the fields, edits the
 * name, clicks save, and checks both the line and the exit event the host recorded. Finally it
 * stops LineManager and opens the screen again to check that the host finishes.
 */
package com.galrotra.galrotra.markups.line

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.BaseActivity
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.markups.Markup
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The edit line screen: the line being edited shows its name, notes and length, and a save hands the
 * renamed line back; with no line being edited the screen backs out.
 */
@RunWith(RobolectricTestRunner::class)
class EditLineFragmentTest {
    /**
     * Host activity the fragment reports to. Only exits with saveChanges true are recorded, and
     * their event goes through !!, so a save that sends no event throws here rather than at the
     * assertion.
     */
    class Host : BaseActivity(), EditLineFragment.InteractionListener, EditLineFragment.OnLineSketcherInteractionListener {
        // As the app's activities do, the screens' activity-scoped view models come from the graph.
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = injectingViewModelFactory.create(this)
        val exits = mutableListOf<AnalyticsEvent>()
        override fun onExitLineMode(saveChanges: Boolean, event: AnalyticsEvent?) { if (saveChanges) exits += event!! }
        override fun onDeleteLine(line: Line) {}
        override fun onShareMarkup(markup: Markup) {}
        override fun updatePolygonSymbolForLineSketcher() {}
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists as soon as this returns.
     * Each call builds a fresh host activity.
     */
    private fun open(): Pair<Host, EditLineFragment> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = EditLineFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment
    }

    @Test
    fun aLineIsRenamedAndSavedAndNoLineBacksOut() {
        // The line is saved to the database first and then started on LineManager, whose current
        // line the fragment shows when its view is created.
        val line = LineManager.start("viewer-1").apply { name = "Fence"; notes = "North side"; saveDB() }
        LineManager.start(line)
        val (host, fragment) = open()
        val view = fragment.requireView()
        val name = view.findViewById<EditText>(R.id.fragment_edit_line_or_area_name)
        assertEquals("Fence", name.text.toString())
        assertEquals("North side", view.findViewById<EditText>(R.id.fragment_edit_line_or_area_notes).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.fragment_edit_line_or_area_notes).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.fragment_edit_line_or_area_area).visibility)
        // "North side" has 10 characters, so 990 left fits a limit of 1000 on the notes.
        assertEquals("990 characters left", view.findViewById<TextView>(R.id.fragment_edit_line_or_area_character_count).text.toString())

        name.setText("Fence line")
        view.findViewById<View>(R.id.fragment_edit_line_or_area_save).performClick()
        assertEquals("Fence line", line.name)
        // single() fails if the save reported no exit or more than one, so this also checks that
        // exactly one exit was sent.
        assertTrue(host.exits.single() is MarketingEvent.SavedMarkupEdit.SavedPolynomialMarkupEdit)

        // With no line in progress, a freshly opened screen finishes its host activity.
        LineManager.stop()
        assertTrue(open().first.isFinishing)
    }
}
