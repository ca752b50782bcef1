package com.galrotra.galrotra.markups.area

import android.view.View
import android.widget.EditText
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

/**
 * The create area screen over the map: the new area is named and saved (the length row hidden); an
 * emptied name gives it its default name; a cancel the host doesn't want confirmed discards at once.
 */
@RunWith(RobolectricTestRunner::class)
class CreateAreaFragmentTest {
    class Host : BaseActivity(), CreateAreaFragment.OnCreateAreaFragmentInteractionListener {
        // As the app's activities do, the screens' activity-scoped view models come from the graph.
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = injectingViewModelFactory.create(this)
        val exits = mutableListOf<Pair<Boolean, AnalyticsEvent?>>()
        override fun onAreaUndo() {}
        override fun onExitAreaMode(isSaved: Boolean, event: AnalyticsEvent?) { exits += isSaved to event }
        override fun showAreaCancelDialog() = false
    }

    @Test
    fun aNewAreaIsNamedAndSavedAnEmptyNameIsTheDefaultAndACancelDiscards() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = CreateAreaFragment.newInstance("viewer-1")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val area = AreaManager.currentMarkup!!
        val defaultName = area.name
        assertEquals(View.GONE, view.findViewById<View>(R.id.fragment_create_markup_length_group).visibility)

        view.findViewById<EditText>(R.id.markup_name_text).setText("Bench")
        view.findViewById<View>(R.id.fragment_create_markup_save).performClick()
        assertEquals("Bench", area.name)
        assertTrue(host.exits.last().first)
        assertTrue(host.exits.last().second is MarketingEvent.SavedMarkup.SavedArea)

        view.findViewById<EditText>(R.id.markup_name_text).setText("")
        view.findViewById<View>(R.id.fragment_create_markup_save).performClick()
        assertEquals(defaultName, area.name)

        view.findViewById<View>(R.id.fragment_create_markup_cancel).performClick()
        assertEquals(false to null, host.exits.last())
    }
}
