/*
 * Renders the two upsell items through BottomSheetAdapter, whose rows host Compose content, and
 * reads that content through the semantics tree rather than through views. composeTexts() and
 * composeRoot() find the Compose root inside a row's view tree. texts() and click() walk that
 * root's unmerged semantics nodes. Each item's callback records the source string it receives, so
 * the test can tell which row's button ran and in what order.
 */
package com.galrotra.galrotra.bottomsheet.recycler

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.recycler.weather.UpsellBannerItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.UpsellFooterItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bottom sheet's upsell rows: the weather banner and the footer, each with its upgrade button.
 */
@RunWith(RobolectricTestRunner::class)
class UpsellRowsTest {

    /**
     * Descent stops at the first ViewRootForTest. Views below it are not walked; its semantics
     * tree is read instead, and unmerged, so nested texts appear separately.
     */
    private fun View.composeTexts(): List<String> = when (this) {
        is ViewRootForTest -> semanticsOwner.unmergedRootSemanticsNode.texts()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeTexts() }
        else -> emptyList()
    }

    /**
     * Returns the first Compose root found depth first, or null when the view tree has none.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }

    /**
     * Runs the first OnClick action found depth first and returns its result. If that action
     * returns false, the result is false and the children are not tried. The result is false when
     * no node has an action.
     */
    private fun SemanticsNode.click(): Boolean =
        config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: children.any { it.click() }

    /**
     * A node's own Text entries come before its children's, so a parent's text comes first.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun theWeatherBannerAndTheFooterTellWhatAMembershipAddsAndCallTheirItemsCallbacks() {
        val sources = mutableListOf<String>()
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val adapter = BottomSheetAdapter()
        val list = RecyclerView(controller.get()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        controller.get().setContentView(list)
        // Both items get a callback that appends the source it is given to sources.
        adapter.submitList(listOf(UpsellBannerItem { sources += it }, UpsellFooterItem { sources += it }))
        shadowOf(Looper.getMainLooper()).idle()
        // Laying out by hand at 2000 pixels binds both rows now.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // The second idle runs what the layout queued on the main looper, before the semantics are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // Nothing has scrolled, so child 0 is adapter position 0, the banner, and child 1 is the
        // footer.
        assertEquals(listOf("Get the full weather forecast with a membership", "Upgrade"), list.getChildAt(0).composeTexts())
        assertEquals(listOf("See more property details with a membership", "Upgrade"), list.getChildAt(1).composeTexts())
        (0..1).forEach { list.getChildAt(it).composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode.click() }
        // The banner's button gives "UpsellBanner" and the footer's gives
        // "UpsellBottomPageBanner". The order follows the clicks, row 0 then row 1.
        assertEquals(listOf("UpsellBanner", "UpsellBottomPageBanner"), sources)
        // the rows' compositions end with their views
        controller.get().setContentView(View(controller.get()))
        // Runs the work queued by replacing the content before the activity is taken down.
        shadowOf(Looper.getMainLooper()).idle()
        // pause, stop and destroy are called in the order the activity lifecycle requires.
        controller.pause().stop().destroy()
    }
}
