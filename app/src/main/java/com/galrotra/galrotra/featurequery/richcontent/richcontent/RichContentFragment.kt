/*
 * Turns each place emitted by viewModel into bottom sheet items, then combines them with dividers
 * and the weather rows into the adapter's list. For offroad places it also sends a marketing event
 * and gives an item a callback that opens the parent's technical rating view; otherwise it uses
 * the backcountry items and sends no event.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import androidx.lifecycle.Observer
import com.galrotra.galrotra.bottomsheet.divider.BottomSheetRecyclerViewDivider
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.bottomsheet.recycler.addWithDividers
import com.galrotra.galrotra.featurequery.IQueryCardFragment
import com.galrotra.galrotra.featurequery.MapQueryOverviewFragment
import com.galrotra.galrotra.featurequery.QueryChildFragment
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.supergraph.ByCategoryQuery
import com.galrotra.galrotra.utils.getBackcountryRecyclerItems
import com.galrotra.galrotra.utils.getOffroadRecyclerItems
import com.galrotra.galrotra.utils.isOffroad
import galrotra.hunt.R
import java.util.Locale

class RichContentFragment : QueryChildFragment(R.layout.fragment_map_query_child),
    IQueryCardFragment {
    /**
     * Holds only the most recent place's items and is empty until the first emission, so an
     * earlier updateCombinedList call yields just the trailing divider and weatherList.
     */
    private val richContentItemsList = mutableListOf<IBottomSheetRecyclerViewItem>()

    companion object {
        fun newInstance(): RichContentFragment = RichContentFragment()
    }

    override fun onStart() {
        super.onStart()
        // LiveData ignores a second registration of the same observer with the same owner, so
        // repeated onStart calls do not stack observers.
        viewModel.richContentPlace.observe(viewLifecycleOwner, richContentPlaceObserver)
    }

    /**
     * Each emitted place replaces the contents of richContentItemsList with its items, then
     * rebuilds the whole adapter list from it.
     */
    private val richContentPlaceObserver = Observer<ByCategoryQuery.Place> { place ->
        setCardSubtitle(place.richContentPlaceModel.name)
        richContentItemsList.clear()
        if (isOffroad()) {
            richContentItemsList.addAll(
                place.getOffroadRecyclerItems {
                    (parentFragment as? MapQueryOverviewFragment)?.setTechnicalRatingFragment()
                },
            )
            // A missing difficulty or motor hours value is reported as "unknown", and a missing
            // technical rating as 0; Locale.US keeps the lowercased text independent of the device
            // locale.
            send(
                MarketingEvent.QueriedRichContent(
                    difficulty = place.richContentPlaceModel.attributes.difficultySymbol
                        ?.lowercase(Locale.US) ?: "unknown",
                    activity = place.richContentPlaceModel.attributes.motorHours?.toString() ?: "unknown",
                    technicalRating = place.richContentPlaceModel.attributes.technicalRating ?: 0,
                ),
            )
        } else {
            richContentItemsList.addAll(place.getBackcountryRecyclerItems())
        }
        updateCombinedList()
    }

    override fun updateCombinedList() {
        synchronized(bottomSheetAdapter.currentList) {
            bottomSheetAdapter.submitList(
                mutableListOf<IBottomSheetRecyclerViewItem>().apply {
                    // Builds a new list on each call: the rich content items separated by
                    // dividers, then one more divider, then weatherList last.
                    addWithDividers(
                        adapter = this,
                        list = richContentItemsList,
                        divider = R.color.textview_divider_v2,
                    )
                    add(
                        BottomSheetRecyclerViewDivider(
                            color = R.color.textview_divider_v2,
                        ),
                    )
                    addAll(weatherList)
                },
            )
        }
    }
}
