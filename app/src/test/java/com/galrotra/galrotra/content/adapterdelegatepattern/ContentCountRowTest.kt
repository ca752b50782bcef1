/*
 * Checks the count row of My Content against the filter stored in the default preferences. A
 * filter with on-map-only and has-photo-only set is committed first. The filter screen's view
 * model then starts from it, and its `onMapOnly` live data is watched. Count rows are created and
 * bound straight from the delegate adapter, one fresh holder per item, and their texts, visibility
 * and buttons are checked. Clearing the filter from the row must reach the stored filter, the view
 * model, and the refresh callback. Every row callback appends to `events`, so the final list fixes
 * the order of the clicks.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.SetContentFilterViewModel
import com.galrotra.galrotra.content.adapterdelegatepattern.multiselect.ContentRecyclerViewSelectAndFilterCountItem
import com.galrotra.galrotra.content.adapterdelegatepattern.multiselect.ContentSelectAndFilterCountItemDelegateAdapter
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.utils.defaultPreferences
import com.galrotra.testing.untilOnMainLooper
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * My Content's count row: how many of the markups the filter shows, clearing the filter kept in the
 * settings (which the filter screen's view model follows), and select mode with its count.
 */
@RunWith(RobolectricTestRunner::class)
class ContentCountRowTest {
    /**
     * Every holder below is created against this one parent.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Parent view needed by onCreateViewHolder for the rows it inflates.
     */
    private val parent = FrameLayout(app)

    @Test
    fun theCountRowShowsWhatTheFilterKeepsClearsItAndCountsTheSelection() {
        // commit() stores the filter at once, before the view model is created, and the first
        // asserts show the view model starting from it.
        app.defaultPreferences.edit().putString(
            app.getString(galrotra.hunt.R.string.pref_content_filter),
            ContentFilter.unfiltered().copy(onMapOnly = true, hasPhotoOnly = true).toJson(),
        ).commit()
        val filterScreen = SetContentFilterViewModel(app)
        var onMapOnly: Boolean? = null
        // observeForever needs no lifecycle owner, so the live data delivers to this plain test
        // observer.
        filterScreen.onMapOnly.observeForever { onMapOnly = it }
        assertTrue(filterScreen.currentFilter.value!!.hasPhotoOnly)
        assertEquals(true, onMapOnly)

        val events = mutableListOf<String>()
        // The callbacks record, in order, select mode changes, refreshes and deletes.
        val adapter = ContentSelectAndFilterCountItemDelegateAdapter(
            Single.just(true), { events += "select mode $it" }, { events += "refresh" }, { events += "delete" },
        )
        // The looper is idled after binding, so anything the row posts to the main thread is
        // applied before its views are read.
        fun row(item: ContentRecyclerViewSelectAndFilterCountItem) = adapter.onCreateViewHolder(parent).also {
            adapter.onBindViewHolder(it, item)
            shadowOf(Looper.getMainLooper()).idle()
        }.itemView
        // Two of five markups shown and none selected, outside select mode, so the row shows "2",
        // "of 5", "None selected" and a Select button.
        val listing = row(ContentRecyclerViewSelectAndFilterCountItem(false, 2, 5, 0))
        assertEquals("2", listing.findViewById<TextView>(R.id.content_v2_filter_listing_on_count).text.toString())
        assertEquals("of 5", listing.findViewById<TextView>(R.id.content_v2_filter_listing_total_count).text.toString())
        assertEquals("None selected", listing.findViewById<TextView>(R.id.content_v2_select_item_selected).text.toString())
        assertEquals("Select", listing.findViewById<Button>(R.id.content_v2_select).text.toString())
        // Outside select mode, the button reports `select mode true`, the opposite of the item's
        // flag.
        listing.findViewById<Button>(R.id.content_v2_select).performClick()

        // Clearing resets the stored filter and asks for a refresh. The wait holds until the
        // refresh is recorded.
        listing.findViewById<TextView>(R.id.content_v2_clear_filters_button).performClick()
        untilOnMainLooper { "refresh" in events }
        // Both the view model's current filter and its onMapOnly live data follow the cleared
        // preference.
        assertTrue(filterScreen.currentFilter.value!!.isUnfiltered())
        assertEquals(false, onMapOnly)

        // All shown: no clear button. In select mode: the count selected and the delete button.
        val selecting = row(ContentRecyclerViewSelectAndFilterCountItem(true, 5, 5, 3))
        assertEquals(View.GONE, selecting.findViewById<TextView>(R.id.content_v2_clear_filters_button).visibility)
        assertEquals("3 selected", selecting.findViewById<TextView>(R.id.content_v2_select_item_selected).text.toString())
        assertEquals("Done", selecting.findViewById<Button>(R.id.content_v2_select).text.toString())
        assertFalse(View.GONE == selecting.findViewById<View>(R.id.content_v2_select_item_delete_selected).visibility)
        // Delete is pressed first and then Done, which reports `select mode false`.
        selecting.findViewById<Button>(R.id.content_v2_select_item_delete_selected).performClick()
        selecting.findViewById<Button>(R.id.content_v2_select).performClick()
        // The row reports only the clicks made on it, one event per click, in click order.
        assertEquals(listOf("select mode true", "refresh", "delete", "select mode false"), events)
    }
}
