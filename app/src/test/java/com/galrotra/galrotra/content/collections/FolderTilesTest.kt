/*
 * Runs the same two folder items through two list adapters. The first is CollectionListAdapter and
 * the second is the folder list screen's, imported under the alias FolderListAdapter. A markup
 * detail's card adapter is run the same way. Each adapter is shown in a real, set-up activity by
 * `show()`, which attaches the list, submits, idles the main looper and lays out at a fixed size.
 * Rows are then read through their view bindings, and clicks record ids in `opened`.
 */
package com.galrotra.galrotra.content.collections

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.common.StringResource
import com.galrotra.galrotra.common.wrap
import com.galrotra.galrotra.content.presentation.markupDetail.ViewCardCollectionListAdapter
import com.galrotra.galrotra.content.presentation.markupDetail.ViewCardCollectionListItem
import com.galrotra.galrotra.databinding.ListItemCollectionCardHorizontalBinding
import com.galrotra.galrotra.databinding.ListItemCollectionCardTileBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.galrotra.galrotra.content.presentation.folderList.CollectionListAdapter as FolderListAdapter
import galrotra.hunt.R as HuntR

/** The folders lists (My Content's and the folder list screen's): a tile for each folder. */
@RunWith(RobolectricTestRunner::class)
class FolderTilesTest {

    @Test
    fun foldersShowAsTilesThatOpenTheirFolder() {
        // Clicks record ids here.
        val opened = mutableListOf<String>()
        // Each folder's subtitle is a string resource with the argument 3, and its click records
        // its id.
        fun folder(id: String, shared: Boolean) = CollectionListItem.CollectionItem(
            id = id,
            title = id.wrap(),
            subtitle = StringResource(HuntR.string.collection_listItem_subtitle, 3),
            iconRes = HuntR.drawable.ic_collection_light,
            sharedCollection = shared,
            onClick = { opened += id },
        )
        // Typed as ListAdapter of CollectionListItem, so both adapters take the same submitted
        // list.
        val adapters: List<ListAdapter<CollectionListItem, *>> = listOf(CollectionListAdapter(), FolderListAdapter())
        adapters.forEach { adapter ->
            val list = show(adapter) { adapter.submitList(listOf(folder("Elk camp", shared = false), folder("From Ana", shared = true))) }
            // The list's context is the activity, which resolves the expected subtitle with the
            // same argument 3.
            val activity = list.context

            // Both tiles fit in 1920 pixels, so both are attached children.
            val tiles = (0 until list.childCount).map { ListItemCollectionCardTileBinding.bind(list.getChildAt(it)) }
            assertEquals(listOf("Elk camp", "From Ana"), tiles.map { it.title.text.toString() })
            assertEquals(activity.getString(HuntR.string.collection_listItem_subtitle, 3), tiles[0].subtitle.text.toString())
            // Only a folder shared with the user shows the view-only mark; the others keep its place.
            assertEquals(listOf(View.INVISIBLE, View.VISIBLE), tiles.map { it.viewOnlyImageview.visibility })

            tiles[1].root.performClick()
            // removeLast() both checks and empties the record, so the next adapter's check starts
            // from an empty list.
            assertEquals("From Ana", opened.removeLast())
        }
    }

    /**
     * Detail cards, unlike folder tiles, use the horizontal card layout.
     */
    @Test
    fun aMarkupsDetailsNameItsFoldersAndLandAreas() {
        val opened = mutableListOf<String>()
        // The markup detail's adapter takes both a folder item and a land area item.
        val adapter = ViewCardCollectionListAdapter()
        val list = show(adapter) {
            adapter.submitList(
                listOf(
                    ViewCardCollectionListItem.CollectionItem("f1", "Elk camp".wrap(), "3 items".wrap(), HuntR.drawable.ic_collection_light) { opened += "f1" },
                    ViewCardCollectionListItem.LandAreaItem("a1", "North ranch".wrap(), "40 acres".wrap(), HuntR.drawable.ic_collection_light) { opened += "a1" },
                ),
            )
        }

        // The folder item and the land area item are bound with the same horizontal card binding.
        val cards = (0 until list.childCount).map { ListItemCollectionCardHorizontalBinding.bind(list.getChildAt(it)) }
        assertEquals(listOf("Elk camp", "North ranch"), cards.map { it.title.text.toString() })
        assertEquals(listOf("3 items", "40 acres"), cards.map { it.subtitle.text.toString() })
        // Clicking both cards in list order records both ids in that order.
        cards.forEach { it.root.performClick() }
        assertEquals(listOf("f1", "a1"), opened)
    }

    /** A list on screen with [adapter], laid out after [submit]. */
    private fun show(adapter: RecyclerView.Adapter<*>, submit: () -> Unit): RecyclerView {
        // setup() takes the activity through create, start and resume before the list is attached.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // Submitted after the list is attached to a resumed activity.
        submit()
        // Runs any work the submit posted to the main looper before the list is laid out.
        ShadowLooper.idleMainLooper()
        // Exact specs of 1080 by 1920 lay out every row that fits as an attached child, which the
        // tests then read by index.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }
}
