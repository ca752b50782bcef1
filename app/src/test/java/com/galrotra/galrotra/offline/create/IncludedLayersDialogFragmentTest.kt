/*
 * Shows the included-layers dialog over a main activity with two layer names in its arguments,
 * then reads back the two styled texts it builds. The list text must carry one bullet span for
 * each line, and the footer must carry exactly one clickable span, covering the words My Layers.
 * The dialog is looked up by its tag only after the main looper idles, because show commits its
 * fragment transaction on the looper rather than at once.
 */
package com.galrotra.galrotra.offline.create

import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.core.os.bundleOf
import com.galrotra.galrotra.MainActivity
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class IncludedLayersDialogFragmentTest {
    @Test
    fun listsTheMapsLayersAsBulletsWithALinkToMyLayers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        IncludedLayersDialogFragment().apply {
            // The list text expected below is these two names in this order, joined by a newline.
            arguments = bundleOf("LayerNames" to arrayListOf("Private Land", "Public Land"))
        }.show(activity.supportFragmentManager, "included")
        ShadowLooper.idleMainLooper()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("included") as IncludedLayersDialogFragment).requireDialog()

        val list = dialog.findViewById<TextView>(R.id.included_layers_dialog_layer_list)!!.text as Spanned
        assertEquals("Private Land\nPublic Land", list.toString())
        assertEquals(2, list.getSpans(0, list.length, BulletSpan::class.java).size)
        val footer = dialog.findViewById<TextView>(R.id.included_layers_dialog_footer)!!.text as Spanned
        assertEquals("Change which layers are included in My Layers.", footer.toString())
        // single() fails the test if the footer has no link or more than one; the span's start and
        // end then cut the linked words out of the footer text.
        val link = footer.getSpans(0, footer.length, ClickableSpan::class.java).single()
        assertEquals("My Layers", footer.subSequence(footer.getSpanStart(link), footer.getSpanEnd(link)).toString())
    }
}
