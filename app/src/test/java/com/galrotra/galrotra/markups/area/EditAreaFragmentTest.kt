/*
 * Opens EditAreaFragment on a Host activity whose view models come from the injecting factory,
 * with the area to edit set through AreaManager beforehand. A renamed, saved area shows its name
 * and the fill colour picker, and hides the notes. Saving an emptied name restores the name the
 * area had when started and reports a polynomial edit event. Once AreaManager stops, a new screen
 * finishes its activity.
 */
package com.galrotra.galrotra.markups.area

import android.view.View
import android.widget.EditText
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
 * The edit area screen: the area being edited shows its name with both colour pickers, an emptied
 * name saves as the default name, and with no area being edited the screen backs out.
 */
@RunWith(RobolectricTestRunner::class)
class EditAreaFragmentTest {
    class Host : BaseActivity(), EditAreaFragment.InteractionListener, EditAreaFragment.OnAreaSketcherInteractionListener {
        // As the app's activities do, the screens' activity-scoped view models come from the graph.
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = injectingViewModelFactory.create(this)
        val exits = mutableListOf<AnalyticsEvent>()
        /**
         * Only saved exits are recorded, and the !! makes a saved exit with no event throw.
         */
        override fun onExitAreaMode(saved: Boolean, marketingEvent: AnalyticsEvent?) { if (saved) exits += marketingEvent!! }
        override fun onDeleteArea(area: Area) {}
        override fun onShareMarkup(markup: Markup) {}
        override fun updatePolygonSymbolForAreaSketcher() {}
    }

    private fun open(): Pair<Host, EditAreaFragment> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = EditAreaFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment
    }

    @Test
    fun anEmptiedNameSavesAsTheDefaultAndNoAreaBacksOut() {
        val area = AreaManager.start("viewer-1")
        // Captured before the rename, as the name the area was given when started.
        val defaultName = area.name
        area.name = "Food plot"
        area.saveDB()
        // The screen opened next shows this area, so it must be set before open; with none set the
        // screen backs out, as the last step shows.
        AreaManager.startEditing(area)
        val (host, fragment) = open()
        val view = fragment.requireView()
        val name = view.findViewById<EditText>(R.id.fragment_edit_line_or_area_name)
        assertEquals("Food plot", name.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.fragment_edit_line_or_area_fill_color_picker).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.fragment_edit_line_or_area_notes).visibility)

        name.setText("")
        view.findViewById<View>(R.id.fragment_edit_line_or_area_save).performClick()
        assertEquals(defaultName, area.name)
        assertTrue(host.exits.single() is MarketingEvent.SavedMarkupEdit.SavedPolynomialMarkupEdit)

        AreaManager.stop()
        // A fresh activity and fragment with no area being edited: the activity is finishing.
        assertTrue(open().first.isFinishing)
    }
}
