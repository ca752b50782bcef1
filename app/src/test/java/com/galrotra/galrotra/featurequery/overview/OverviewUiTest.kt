/*
 * Inflates OverviewUi into a real activity, renders one OverviewUiDisplay, lays the view out at a
 * fixed width, and reads back the texts of the list in screen order. The texts are gathered
 * depth-first from visible, non-blank TextViews, so tests can check both which rows appear and the
 * order they appear in. rows() must run the looper both after render and after layout, so that
 * posted work and layout-driven row creation are finished before the texts are read.
 */
package com.galrotra.galrotra.featurequery.overview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.featurequery.FeatureQueryBasicData
import com.galrotra.galrotra.featurequery.LayerAttribute
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.featurequery.overview.ui.OverviewUi
import com.galrotra.galrotra.featurequery.overview.ui.OverviewUiDisplay
import com.galrotra.galrotra.map.mapbox.layer.LayerCategory
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The overview of a tapped point in this hunt build: the layers found there with the point's coordinates and elevation. */
@RunWith(RobolectricTestRunner::class)
class OverviewUiTest {
    /**
     * The app theme is set so that themed attributes in the overview layouts resolve when they are
     * inflated.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }

    /**
     * The id is "id-" plus the name, and attribute pairs keep their given order as
     * LayerAttributes.
     */
    private fun layer(name: String, category: LayerCategory? = null, vararg attributes: Pair<String, String>) =
        LayerInfo("id-$name", attributes.map { LayerAttribute(it.first, it.second) }, name, null, null, true, false, category)

    /**
     * Walks children in index order, so texts of a vertical list come out top to bottom; only a
     * TextView's own visibility is checked, not its parents'.
     */
    private fun View.texts(): List<String> = when (this) {
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        is TextView -> listOf(text.toString()).filter { it.isNotBlank() && visibility == View.VISIBLE }
        else -> emptyList()
    }

    /**
     * Each call replaces the activity's content with a new parent, so calls don't see each other's
     * views.
     */
    private fun rows(display: OverviewUiDisplay): List<String> {
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val ui = OverviewUi(activity.layoutInflater, parent)
        parent.addView(ui.view)
        ui.render(display)
        // Runs what render posted to the main looper before measuring.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly 1080 pixels wide and at most 4000 tall, so views that only make their children
        // during layout have them before the read.
        ui.view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        ui.view.layout(0, 0, 1080, 4000)
        // Runs work posted during layout.
        shadowOf(Looper.getMainLooper()).idle()
        return ui.binding.list.texts()
    }

    @Test
    fun aTappedPointShowsItsRegulationsCoordinatesElevationAndLayers() {
        val texts = rows(
            OverviewUiDisplay(
                featureQueryBasicData = FeatureQueryBasicData(ONXPoint(45.5, -110.5, 1234L)),
                featureQueryAttributes = FeatureQueryAttributes.HuntFeatureAttributes(
                    regulationAndSeasonLayerInfo = layer("Elk season", null, "Season" to "Sep 1 - Oct 15"),
                    mapLayerInfos = listOf(layer("Gallatin NF", LayerCategory.OWNER, "Owner" to "USFS")),
                    tripInfo = layer("Unit 310", LayerCategory.HUNT_UNIT, "Success" to "22%"),
                ),
            )
        )
        // indexOf gives -1 for a missing text and the first match for a repeated one. Any missing
        // row, or a row out of order, such as "1234" coming after "Gallatin NF", makes this list
        // differ from its sorted copy.
        val order = listOf("Elk season", "Sep 1 - Oct 15", "1234", "Gallatin NF", "USFS", "Unit 310", "22%").map { texts.indexOf(it) }
        assertTrue("$texts", order.none { it < 0 } && order == order.sorted())
        // Coordinates are only checked by containment, since their formatting is not fixed here.
        assertTrue("$texts", texts.any { it.contains("45.5") })
    }

    @Test
    fun aPointWithNoLayersSaysSoAndShowsItsCoordinates() {
        val texts = rows(
            OverviewUiDisplay(
                featureQueryBasicData = FeatureQueryBasicData(ONXPoint(45.5, -110.5)),
                featureQueryAttributes = FeatureQueryAttributes.HuntFeatureAttributes(null, emptyList(), null),
            )
        )
        // The row naming the layers menu must exist and come before the coordinates; if no text
        // has "45.5", indexOfFirst is -1 and the check fails.
        val noInfo = texts.indexOfFirst { it.contains(activity.getString(R.string.menu_item_layers)) }
        assertTrue("$texts", noInfo >= 0 && noInfo < texts.indexOfFirst { it.contains("45.5") })
        // Exactly one lat/long label, even though there are no layers.
        assertEquals("$texts", 1, texts.count { it == activity.getString(R.string.feature_query_lat_long) })
    }
}
