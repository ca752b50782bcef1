/*
 * Puts a RecyclerView with a four-span grid and two tools into a real activity and lays it out at
 * a fixed size. It then checks that each item shows its tool's title, and that tapping an item's
 * icon runs that item's tool and no other.
 */
package com.galrotra.galrotra.tools

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The tools list: one item a tool, with its title and icon, running the tool when tapped. */
@RunWith(RobolectricTestRunner::class)
class ToolsAdapterTest {
    @Test
    fun listsEachToolAndRunsTheOneTapped() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tapped = mutableListOf<ToolsButtonsEnum>()
        // Both tools share the same title, text and icon, so only the value each action appends to
        // tapped tells the two items apart.
        val tools = listOf(ToolsButtonsEnum.DrawLine, ToolsButtonsEnum.AddWaypoint).map { tool ->
            Tool(android.R.string.copy, android.R.string.paste, android.R.drawable.ic_menu_add) { tapped += tool }
        }
        val list = RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 4)
            adapter = ToolsAdapter(tools, 4)
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, FrameLayout.LayoutParams(1080, 1920)) })
        // The explicit measure and layout pass creates the item views that childCount and
        // getChildAt read.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.childCount)
        val second = list.getChildAt(1)
        assertEquals(activity.getString(android.R.string.copy), second.findViewById<TextView>(R.id.tool_item_title).text)
        second.findViewById<ImageView>(R.id.tool_image).performClick()
        assertEquals(listOf(ToolsButtonsEnum.AddWaypoint), tapped)
    }
}
