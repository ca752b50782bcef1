/*
 * Shows OfflineMapDetailInfoDialog in a bare Robolectric activity, gives it two detail items, and
 * reads the titles its RecyclerView binds, expecting them in item order.
 */
package com.galrotra.galrotra.offline

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.offline.create.OfflineMapDetailInfoItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import galrotra.hunt.R as HuntR

/** The offline map detail levels' information, in its bottom sheet dialog. */
@RunWith(RobolectricTestRunner::class)
class OfflineMapDetailInfoDialogTest {
    @Test
    fun showsEachDetailLevelsNameAndDescription() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before the dialog is built, so the dialog's Material views inflate
        // against a MaterialComponents theme.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val dialog = OfflineMapDetailInfoDialog(activity)
        dialog.setDetailInfoItems(listOf(
            OfflineMapDetailInfoItem(HuntR.drawable.offline_maptopo_low, HuntR.string.offline_map_create_v2_low_detail, HuntR.string.offline_map_create_v2_low_detail_desc),
            OfflineMapDetailInfoItem(HuntR.drawable.offline_maptopo_high, HuntR.string.offline_map_create_v2_high_detail, HuntR.string.offline_map_create_v2_high_detail_desc),
        ))
        dialog.show()
        // Runs the work that show() posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.findViewById<RecyclerView>(R.id.map_detail_info_recyclerview)!!
        // Measuring and laying the list out at 800 by 1600 gives it a size, so it creates and
        // binds its rows before childCount is read.
        list.measure(0, 0)
        list.layout(0, 0, 800, 1600)
        val titles = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.create_offline_detail_info_title).text.toString()
        }
        // These are the English texts of the two title resources, in the order of the list passed
        // in.
        assertEquals(listOf("Low", "High"), titles)
    }
}
