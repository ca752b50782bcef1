/*
 * Checks the place extensions that turn a rich content place into bottom-sheet rows. The rows are
 * bound in a real RecyclerView and the text each row shows is read back. show() puts the items on
 * a fresh BottomSheetAdapter, runs pending main-looper work, and measures and lays out the list so
 * every item has a view holder. texts() then flattens each row's text views depth-first. place()
 * wraps JSON attribute members in a query Place, and the tests compare the resulting row texts and
 * row types.
 */
package com.galrotra.galrotra.utils

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.bottomsheet.recycler.richcontent.technicalrating.BottomSheetRecyclerViewTechnicalRating
import com.galrotra.galrotra.bottomsheet.recycler.text.BottomSheetRecyclerViewText
import com.galrotra.supergraph.ByCategoryQuery
import com.galrotra.testing.richContentPlace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bottom sheet's rows for a rich content place found at a tapped point. */
@RunWith(RobolectricTestRunner::class)
class RichContentExtensionsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        // The list is 20000 px tall so every row fits on screen. findViewHolderForAdapterPosition
        // only finds holders that are laid out.
        activity.setContentView(this, ViewGroup.LayoutParams(1080, 20000))
    }

    /** Each list is shown by a new adapter, which takes its first list at once. */
    private fun show(items: List<IBottomSheetRecyclerViewItem>): List<List<String>> {
        list.adapter = BottomSheetAdapter().apply { submitList(items) }
        // Runs any work that the adapter swap or submitList posted to the main looper before
        // layout.
        shadowOf(Looper.getMainLooper()).idle()
        // Measure and layout run twice, so rows that were added or resized during the first pass
        // are laid out before reading.
        repeat(2) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
        }
        // The !! fails if an item has no laid-out holder. The result has one text list per item,
        // in item order.
        return items.indices.map { texts(list.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    /**
     * Children are visited in index order, and empty TextViews are dropped so unset fields add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The fixture builds a place with id "r1" and splices in the given attribute members.
     */
    private fun place(attributes: String) = ByCategoryQuery.Place("RichPlace", richContentPlace("r1", attributes))

    @Test
    fun backcountryPlaceShowsItsStatsActivitiesTipsAndTextBlocks() {
        // The elevation gain of 100 m is shown as 328 ft (100 × 3.28084 ≈ 328.08). bike gives
        // "Mountain bike", fiftyInch gives "ATV", and suv false adds nothing. The blank history
        // produces no row.
        val rows = show(
            place(
                """"elevationGain":100.0,"bike":true,"fiftyInch":true,"suv":false,"routeType":"Loop",
                "overview":"A quiet loop.","history":" ","pros":"Views"""",
            ).getBackcountryRecyclerItems(),
        )

        assertEquals(
            listOf(
                listOf("Elevation gain", "328", "ft"),
                listOf("Activities", "Mountain bike", "ATV"),
                listOf("Route type", "Loop"),
                listOf("Overview", "A quiet loop."),
                listOf("Pros", "Views"),
            ),
            rows,
        )
    }

    @Test
    fun offroadDifficultyRowNeedsAKnownSymbolAndRatingRowPassesItsClick() {
        var clicked = 0
        // lengthInMeters 1609.344 is exactly one mile, so the distance row should show about 1 mi.
        val known = place(""""difficultyRating":"Rocky in places","difficultySymbol":"easy","technicalRating":4,"lengthInMeters":1609.344""")
            .getOffroadRecyclerItems { clicked++ }
        // Here the difficulty row is the only BottomSheetRecyclerViewText. Its chip upper-cases
        // the symbol "easy" to "EASY".
        val difficulty = known.filterIsInstance<BottomSheetRecyclerViewText>().single()
        assertEquals("EASY", difficulty.chipText)
        assertEquals(listOf("Difficulty", "EASY", "Rocky in places"), show(listOf(difficulty)).single())
        // onMoreInfo runs the lambda given to getOffroadRecyclerItems, which counts the click.
        known.filterIsInstance<BottomSheetRecyclerViewTechnicalRating>().single().onMoreInfo()
        assertEquals(1, clicked)
        // The stats row is the first item. The 0.999..1.001 range accepts any decimal formatting
        // of one mile.
        val stats = show(listOf(known.first())).single()
        assertTrue(stats.toString(), stats.containsAll(listOf("Distance", "mi")) && stats.any { it.toDoubleOrNull()?.let { miles -> miles in 0.999..1.001 } == true })

        // With the unrecognised symbol "extreme" there is no difficulty row, even though rating
        // text is present.
        val unknown = place(""""difficultyRating":"Rocky","difficultySymbol":"extreme"""").getOffroadRecyclerItems {}
        assertTrue(unknown.none { it is BottomSheetRecyclerViewText })
    }
}
