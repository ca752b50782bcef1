/*
 * Draws bottom sheet items through BottomSheetAdapter in a RecyclerView on a Robolectric activity,
 * then reads back each row's texts, click targets and child views. show() submits a list, runs the
 * main looper and lays the list out by hand at 1080 by 20000 pixels. That height is enough for
 * every row to get a view holder, so row() can fetch any position. texts() walks a row's view tree
 * depth first. Rows are checked in adapter order, which for the first test is the order after
 * sorting.
 */
package com.galrotra.galrotra.bottomsheet.recycler

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.button.BottomSheetRecyclerViewButton
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewHuntInfo
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewIconStat
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewLandOwner
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewLayerInfo
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.FeatureQueryBottomSheetItemComparator
import com.galrotra.galrotra.bottomsheet.recycler.fromtiles.empty.FeatureQueryEmptyItem
import com.galrotra.galrotra.bottomsheet.recycler.fromtiles.empty.FeatureQueryEmptyView
import com.galrotra.galrotra.bottomsheet.recycler.misc.loading.FeatureQueryLoadingItem
import com.galrotra.galrotra.bottomsheet.recycler.richcontent.photos.BottomSheetRecyclerViewPhotos
import com.galrotra.galrotra.photo.IViewablePhoto
import com.galrotra.galrotra.customviews.markupphotocomponent.ViewOnlyPhotosDisplayView
import android.widget.ImageView
import com.galrotra.galrotra.bottomsheet.recycler.quickstats.BottomSheetRecyclerViewQuickStats
import com.galrotra.galrotra.bottomsheet.recycler.richcontent.technicalrating.BottomSheetRecyclerViewTechnicalRating
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.galrotra.common.wrap
import com.galrotra.galrotra.customviews.technicalratingslider.TechnicalRatingSlider
import com.galrotra.galrotra.details.quickstats.QuickStat
import com.galrotra.galrotra.featurequery.LayerAttribute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import galrotra.hunt.R as HuntR

/**
 * The bottom sheet's rows after a tap on the map, drawn by the list's delegate adapters.
 */
@RunWith(RobolectricTestRunner::class)
class BottomSheetAdapterTest {
    /**
     * setup() drives the activity through create, start and resume, so it can take a content view.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val adapter = BottomSheetAdapter()
    private val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        // Inside apply, a bare adapter would be the RecyclerView's own property, so the test's
        // adapter is named through this@BottomSheetAdapterTest.
        adapter = this@BottomSheetAdapterTest.adapter
        // The fixed layout params match the sizes measured in show().
        activity.setContentView(this, ViewGroup.LayoutParams(1080, 20000))
    }

    private fun show(items: List<IBottomSheetRecyclerViewItem>) {
        adapter.submitList(items)
        // Runs what is queued on the main looper, so the submitted list is in the adapter before
        // measuring.
        shadowOf(Looper.getMainLooper()).idle()
        // Measuring and laying out by hand with exact specs binds the rows now, without waiting
        // for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
    }

    /**
     * The !! fails the test when a position has no view holder, as happens for a row that was
     * never laid out.
     */
    private fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Button extends TextView, so button labels are included. Visibility is not checked here, so
     * hidden TextViews count too. Order is depth first: a title TextView followed by a layout
     * holding two TextViews yields the title, then those two.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun queriedLayersShowInTheirOrderWithTheirAttributes() {
        // Gathers whatever the icon stat row's action hands to its callback.
        val clicked = mutableListOf<CharSequence>()
        // The items are listed out of the order asserted below. Sorting puts the land owner first,
        // then the icon stat, the empty item and the layer info.
        val items = listOf(
            BottomSheetRecyclerViewLayerInfo("Roads", listOf(LayerAttribute("Website", "https://example.com/road"))),
            FeatureQueryEmptyItem(),
            BottomSheetRecyclerViewIconStat(HuntR.drawable.ic_link, HuntR.string.menu_item_layers, "44.1, -110.2", HuntR.string.feature_query_visit_website) { clicked += it },
            BottomSheetRecyclerViewLandOwner("Jane Doe", listOf(LayerAttribute("Owner", "Jane Doe"), LayerAttribute("Acres", "40"))),
        ).sortedWith(FeatureQueryBottomSheetItemComparator)
        show(items)

        // items holds the sorted list, so this checks that the comparator put the land owner at
        // index 0.
        assertTrue(items[0] is BottomSheetRecyclerViewLandOwner)
        // The owner's name, then each attribute's name and value in list order: two attributes
        // yield four texts after the name.
        assertEquals(listOf("Jane Doe", "Owner", "Jane Doe", "Acres", "40"), texts(row(0)))
        // The title resource, the value and the action label, in that order.
        assertEquals(listOf("Layers", "44.1, -110.2", "Visit website"), texts(row(1)))
        // Tapping the action passes the row's value, the coordinate text, to the callback once.
        row(1).findViewById<TextView>(R.id.quick_stat_action).performClick()
        assertEquals(listOf<CharSequence>("44.1, -110.2"), clicked)
        // The empty item is drawn by FeatureQueryEmptyView itself rather than inside a wrapper.
        assertTrue(row(2) is FeatureQueryEmptyView)
        assertEquals("No information here. Turn on more Layers to see what is at this point.", texts(row(2)).single())
        // A web address shows as a link rather than as text
        assertEquals(listOf("Roads", "Website", "Visit website"), texts(row(3)))
    }

    @Test
    fun richContentRowsShowStatsRatingButtonAndPhotos() {
        // Count the taps on the technical rating's question and on the button row.
        var moreInfo = 0
        var upgrades = 0
        // The loading row at position 0 only has to lay out; nothing in it is asserted.
        show(listOf(
            FeatureQueryLoadingItem(),
            BottomSheetRecyclerViewButton(HuntR.string.feature_query_visit_website, HuntR.drawable.ic_link) { upgrades++ },
            BottomSheetRecyclerViewQuickStats(listOf(QuickStat(asStringWrapper(HuntR.string.menu_item_layers), "12".wrap(), "mi".wrap()))),
            BottomSheetRecyclerViewTechnicalRating(3) { moreInfo++ },
            BottomSheetRecyclerViewPhotos(listOf("https://example.com/a.jpg", "https://example.com/b.jpg").map { object : IViewablePhoto { override val url = it } }),
        ))

        // The button row shows only its label resource's text.
        assertEquals(listOf("Visit website"), texts(row(1)))
        row(1).findViewById<View>(R.id.bottom_sheet_button).performClick()
        assertEquals(1, upgrades)
        // The single quick stat gives its title, value and unit, in that order.
        assertEquals(listOf("Layers", "12", "mi"), texts(row(2)))
        // The slider's progress equals the rating passed in, 3. The row's text for that rating is
        // "3 - Difficult".
        assertEquals(3, row(3).findViewById<TechnicalRatingSlider>(R.id.rich_content_technical_rating_slider).progress)
        assertEquals(listOf("3 - Difficult"), texts(row(3)))
        // The question target calls the rating item's callback once.
        row(3).findViewById<View>(R.id.rich_content_technical_rating_question).performClick()
        assertEquals(1, moreInfo)
        // The photo view's first child is a ViewGroup with one child per photo: two URLs give two
        // children, and the second of them is an ImageView.
        val photos = row(4).findViewById<ViewOnlyPhotosDisplayView>(HuntR.id.bottom_sheet_display_only_photos_view).getChildAt(0) as ViewGroup
        assertEquals(2, photos.childCount)
        assertTrue(photos.getChildAt(1) is ImageView)
    }

    @Test
    fun huntInfoShowsItsFirstAttributeAndDetailsOnlyInTheOverview() {
        // Counts taps on the overview row's details button.
        var details = 0
        // Only the first item is an overview with a callback. The second uses the constructor's
        // defaults for both.
        show(listOf(
            BottomSheetRecyclerViewHuntInfo("Unit 313", "Elk, general season", listOf(LayerAttribute("Season", "Oct 25 - Nov 29"), LayerAttribute("Tags", "1")), null, isOverview = true) { details++ },
            BottomSheetRecyclerViewHuntInfo("Unit 314", "Deer", listOf(LayerAttribute("Season", "Nov")), null),
        ))

        // Of two attributes, only the first (name and value) is shown, followed by the button's
        // label.
        assertEquals(listOf("Unit 313", "Elk, general season", "Season", "Oct 25 - Nov 29", "See details"), texts(row(0)))
        // The details button is visible on the overview row, and tapping it calls that row's
        // callback.
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.hunt_info_button).visibility)
        row(0).findViewById<View>(R.id.hunt_info_button).performClick()
        assertEquals(1, details)
        // a row outside the overview keeps its details hidden
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.hunt_info_button).visibility)
    }
}
