/*
 * Exercises ContentViewModel against markups saved to the database: observers attached forever
 * copy its sorted, filtered list and its empty state into fields, and tests poll the main looper
 * until those fields settle. Sort changes, a filter written to default preferences, markup events
 * on the default EventBus, and check or bulk-delete calls are then made on the same model and read
 * back through those fields. The after hook removes both observers so the model stops being
 * observed when a test ends.
 */
package com.galrotra.galrotra.content

import androidx.lifecycle.Observer
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.content.ContentViewModel.EmptyState
import com.galrotra.galrotra.content.ContentViewModel.SortType
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem
import com.galrotra.galrotra.content.adapterdelegatepattern.dateheader.ContentRecyclerViewDateHeader
import com.galrotra.galrotra.content.adapterdelegatepattern.markup.ContentRecyclerViewMarkup
import com.galrotra.galrotra.content.adapterdelegatepattern.multiselect.ContentRecyclerViewSelectAndFilterCountItem
import com.galrotra.galrotra.content.adapterdelegatepattern.typeheader.ContentRecyclerViewTypeHeader
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.utils.AppConstants.MarkupType
import com.galrotra.galrotra.utils.defaultPreferences
import com.galrotra.testing.untilOnMainLooper
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * My Content's list (the list screen's view model): the user's markups grouped by type or by day or
 * sorted by name, under the count row, filtered by the kept filter, and checked for bulk actions.
 */
@RunWith(RobolectricTestRunner::class)
class ContentListTest {
    private val app = RuntimeEnvironment.getApplication()
    private val viewer = Viewer("viewer-1")
    /**
     * Milliseconds in a day, used to backdate creation times.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * Observation starts only in observe(), which tests call after storing their markups.
     */
    private val model = ContentViewModel(app, viewer)
    private var items: List<ContentRecyclerViewItem> = emptyList()
    private var empty: EmptyState? = null
    /**
     * Each emission replaces the stored list, so assertions read the latest one.
     */
    private val itemsObserver = Observer<List<ContentRecyclerViewItem>> { items = it }
    private val emptyObserver = Observer<EmptyState> { empty = it }

    @After
    fun stopObserving() {
        model.sortedFilteredMarkups.removeObserver(itemsObserver)
        model.emptyState.removeObserver(emptyObserver)
    }

    private fun observe() {
        model.sortedFilteredMarkups.observeForever(itemsObserver)
        model.emptyState.observeForever(emptyObserver)
    }

    /**
     * Saves a waypoint owned by the viewer and created daysAgo whole days before now; Int times
     * Long makes the offset a Long.
     */
    private fun waypoint(name: String, daysAgo: Int) =
        Waypoint(MarkupModel.create().apply { created = Date(System.currentTimeMillis() - daysAgo * day) }).apply {
            setPointFromLatitudeAndLongitude(45.0, -111.0)
            this.name = name
            userUUID = viewer.uuid
            saveDB()
        }

    /**
     * Names of markup rows only, skipping the count row and headers.
     */
    private fun names() = items.filterIsInstance<ContentRecyclerViewMarkup>().map { it.markup.name }

    @Test
    fun theMarkupsAreGroupedByTypeOrDayAndSortedByName() {
        waypoint("Camp", daysAgo = 0)
        waypoint("Blind", daysAgo = 2)
        Line(MarkupModel.create()).apply { name = "Fence"; userUUID = viewer.uuid; saveDB() }
        observe()
        untilOnMainLooper { names().size == 3 }

        // By type (the default): the count row, then each type's header with its count, newest first.
        assertEquals(ContentRecyclerViewSelectAndFilterCountItem(false, 3, 3, 0), items.first())
        val headers = items.filterIsInstance<ContentRecyclerViewTypeHeader>()
        // The Line is counted under the DISTANCE header, after the two waypoints.
        assertEquals(listOf(MarkupType.WAYPOINT to 2, MarkupType.DISTANCE to 1), headers.map { it.type to it.sectionContentsCount })
        assertEquals(listOf("Camp", "Blind", "Fence"), names())
        assertEquals(EmptyState.NOT_EMPTY, empty)

        // No polling follows a sort change: the test expects the list to be rebuilt before the
        // next assertion.
        model.sortType = SortType.OLD_TO_NEW
        assertEquals(listOf("Blind", "Camp", "Fence"), names())
        // By day, oldest first: Blind's day holds one markup, then today's holds Camp and Fence.
        assertEquals(listOf(1, 2), items.filterIsInstance<ContentRecyclerViewDateHeader>().map { it.sectionContentsCount })

        model.sortType = SortType.DESCENDING_NAME
        // Descending name reverses alphabetical order.
        assertEquals(listOf("Fence", "Camp", "Blind"), names())
    }

    @Test
    fun theKeptFilterHidesMarkupsAndTellsThemFromNone() {
        observe()
        // With nothing stored, the empty state reports NO_MARKUPS.
        untilOnMainLooper { empty == EmptyState.NO_MARKUPS }

        // Writes a photo-only filter, as JSON, into default preferences under the content filter
        // key.
        app.defaultPreferences.edit().putString(
            app.getString(galrotra.hunt.R.string.pref_content_filter),
            ContentFilter.unfiltered().copy(hasPhotoOnly = true).toJson(),
        ).commit()
        waypoint("No photo", daysAgo = 0)
        // The change in the store reaches the list once a markup event says so.
        EventBus.getDefault().post(AddedOrEditedMarkupEvent(waypoint("Also no photo", 1)))
        untilOnMainLooper { empty == EmptyState.FILTERED_OFF }
        // Neither stored waypoint has a photo, so only the count row is left, reading 0 and 2.
        assertEquals(ContentRecyclerViewSelectAndFilterCountItem(false, 0, 2, 0), items.single())
    }

    @Test
    fun checkingByTypeOrDayTakesTheShownMarkupsAndBulkDeleteClearsThem() {
        val camp = waypoint("Camp", daysAgo = 0)
        waypoint("Blind", daysAgo = 3)
        observe()
        untilOnMainLooper { names().size == 2 }
        // Select mode is switched on through its LiveData before anything is checked.
        model.isSelectMode.value = true

        // Checking the WAYPOINT type checks both waypoints, in list order.
        model.checkOrUncheckType(MarkupType.WAYPOINT, true)
        assertEquals(listOf("Camp", "Blind"), model.getCheckedMarkups()!!.map { it.name })
        // The header is checked once all of its markups are, partly (null) when some are.
        assertEquals(true, items.filterIsInstance<ContentRecyclerViewTypeHeader>().single().isChecked)
        model.checkOrUncheckMarkup(camp, false)
        assertNull(items.filterIsInstance<ContentRecyclerViewTypeHeader>().single().isChecked)

        model.checkOrUncheckType(MarkupType.WAYPOINT, false)
        // Checking today's date takes only Camp; Blind, from three days ago, stays unchecked.
        model.checkOrUncheckDate(Date(), true)
        assertEquals(listOf("Camp"), model.getCheckedMarkups()!!.map { it.name })
        // The count row's checked count follows the one checked markup.
        assertEquals(1, (items.first() as ContentRecyclerViewSelectAndFilterCountItem).checkedCount)

        // After bulk deletion the checked list is empty rather than null.
        model.bulkDeleteMarkups()
        assertEquals(emptyList<Any>(), model.getCheckedMarkups())
    }

    @Test
    fun theSortIsKeptAndAnUnknownOneIsByType() {
        // The saved sort is polled for, not read once.
        SortType.DESCENDING_NAME.saveToDB(app)
        untilOnMainLooper { SortType.fromDB(app) == SortType.DESCENDING_NAME }
        // An unknown stored value falls back to TYPE, as do an out-of-range ordinal and a null
        // context.
        app.defaultPreferences.edit().putString(app.getString(galrotra.hunt.R.string.pref_sort_value), "by colour").commit()
        assertEquals(SortType.TYPE, SortType.fromDB(app))
        assertEquals(SortType.TYPE, SortType.fromOrdinal(9))
        assertEquals(SortType.TYPE, SortType.fromDB(null))
    }
}
