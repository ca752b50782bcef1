package com.galrotra.galrotra.content.collections

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.common.StringResource
import com.galrotra.galrotra.common.wrap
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
        val opened = mutableListOf<String>()
        fun folder(id: String, shared: Boolean) = CollectionListItem.CollectionItem(
            id = id,
            title = id.wrap(),
            subtitle = StringResource(HuntR.string.collection_listItem_subtitle, 3),
            iconRes = HuntR.drawable.ic_collection_light,
            sharedCollection = shared,
            onClick = { opened += id },
        )
        val adapters: List<ListAdapter<CollectionListItem, *>> = listOf(CollectionListAdapter(), FolderListAdapter())
        adapters.forEach { adapter ->
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val list = RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
                this.adapter = adapter
            }
            activity.setContentView(list)
            adapter.submitList(listOf(folder("Elk camp", shared = false), folder("From Ana", shared = true)))
            ShadowLooper.idleMainLooper()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)

            val tiles = (0 until list.childCount).map { ListItemCollectionCardTileBinding.bind(list.getChildAt(it)) }
            assertEquals(listOf("Elk camp", "From Ana"), tiles.map { it.title.text.toString() })
            assertEquals(activity.getString(HuntR.string.collection_listItem_subtitle, 3), tiles[0].subtitle.text.toString())
            // Only a folder shared with the user shows the view-only mark; the others keep its place.
            assertEquals(listOf(View.INVISIBLE, View.VISIBLE), tiles.map { it.viewOnlyImageview.visibility })

            tiles[1].root.performClick()
            assertEquals("From Ana", opened.removeLast())
        }
    }
}
