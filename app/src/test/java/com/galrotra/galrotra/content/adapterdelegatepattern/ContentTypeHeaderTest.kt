package com.galrotra.galrotra.content.adapterdelegatepattern

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.adapterdelegatepattern.typeheader.ContentRecyclerViewTypeHeader
import com.galrotra.galrotra.content.adapterdelegatepattern.typeheader.ContentTypeHeaderDelegateAdapter
import com.galrotra.galrotra.utils.constants.MarkupType
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * My Content's section header of a markup type: its name and count, expanding and collapsing, and
 * its checkbox, which checks the section in select mode and shows it on the map otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class ContentTypeHeaderTest {
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())
    private val reported = mutableListOf<String>()

    private fun header(multiSelect: Boolean, item: ContentRecyclerViewTypeHeader): View {
        val adapter = ContentTypeHeaderDelegateAdapter(
            Single.just(multiSelect),
            { type, expand -> reported += "expand $type $expand" },
            { type, checked -> reported += "check $type $checked" },
            { type, selected -> reported += "select $type $selected" },
        )
        val holder = adapter.onCreateViewHolder(parent)
        adapter.onBindViewHolder(holder, item)
        shadowOf(Looper.getMainLooper()).idle()
        return holder.itemView
    }

    @Test
    fun aTypeHeaderShowsItsCountExpandsAndReportsItsCheckbox() {
        val waypoints = header(true, ContentRecyclerViewTypeHeader(MarkupType.WAYPOINT, false, false, true, null, 3))
        assertEquals("Waypoints", waypoints.findViewById<TextView>(R.id.content_v2_type_header_name).text)
        assertEquals("(3)", waypoints.findViewById<TextView>(R.id.content_v2_type_header_count).text)
        waypoints.findViewById<View>(R.id.content_v2_type_header_root).performClick()
        waypoints.findViewById<View>(R.id.content_v2_type_header_root).performClick()
        // In select mode a section checked in part shows unchecked and activated; binding reports nothing.
        val checkbox = waypoints.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)
        assertEquals(View.VISIBLE, checkbox.visibility)
        assertTrue(checkbox.isActivated && !checkbox.isChecked)
        checkbox.performClick()

        // Without multi-select the checkbox shows whether the section is on the map.
        val tracks = header(false, ContentRecyclerViewTypeHeader(MarkupType.TRACK, true, true, false, null, 1))
        val onMap = tracks.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)
        assertTrue(onMap.isChecked)
        onMap.performClick()
        assertEquals(listOf("expand WAYPOINT true", "expand WAYPOINT false", "check WAYPOINT true", "select TRACK false"), reported)
    }
}
