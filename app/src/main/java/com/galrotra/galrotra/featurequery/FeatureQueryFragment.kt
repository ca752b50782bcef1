/*
 * Shows the result of a map point query as a bottom-sheet card. It observes the view model's basic
 * point data and its vector and raster layer lists. The point becomes a coordinate title plus stat
 * rows, and each layer becomes a hunt, owner or generic layer row. Stat rows and layer rows live
 * in two fragment-level lists, and updateCombinedList merges them: it sorts the layer rows,
 * substitutes a loading or empty placeholder when there are none, and submits the result with
 * dividers and the inherited weather rows. A small tracker tells the view model once all three
 * inputs have arrived.
 */
package com.galrotra.galrotra.featurequery

import android.content.ClipData
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.galrotra.galrotra.bottomsheet.divider.BottomSheetRecyclerViewDivider
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.bottomsheet.recycler.addWithDividers
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewHuntInfo
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewIconStat
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewLandOwner
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewLayerInfo
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.FeatureQueryBottomSheetItemComparator
import com.galrotra.galrotra.bottomsheet.recycler.fromtiles.empty.FeatureQueryEmptyItem
import com.galrotra.galrotra.bottomsheet.recycler.misc.loading.FeatureQueryLoadingItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentConditionsItem
import com.galrotra.galrotra.geometry.displayInUsersFormat
import com.galrotra.galrotra.map.mapbox.layer.LayerCategory
import com.galrotra.galrotra.utils.clipboardManager
import kotlin.properties.Delegates
import galrotra.hunt.R

internal class FeatureQueryFragment : QueryChildFragment(R.layout.fragment_map_query_v2_child),
    IQueryCardFragment {

    companion object {
        fun newInstance(): FeatureQueryFragment {
            return FeatureQueryFragment()
        }
    }

    /**
     * Copies the displayed coordinates into a labelled plain-text clip. The elvis branch runs only
     * when no clipboard manager is reachable, for example when context is null. This is because
     * the let block ends with show(), which returns Unit rather than null.
     */
    private val saveCoordinatesToClip = { coordinates: CharSequence ->
        context?.clipboardManager?.let { clipboardManager ->
            val clip = ClipData.newPlainText(
                context?.getString(R.string.coordinates_clipboard_label),
                coordinates
            )
            clipboardManager.setPrimaryClip(clip)
            Toast.makeText(
                context,
                R.string.coordinates_copy_successful,
                Toast.LENGTH_LONG
            ).show()
        } ?: Toast.makeText(
            context,
            R.string.coordinates_copy_unsuccessful,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Holds layer rows from both vector and raster results; it is emptied only by
     * rebuildLayerInfos and grows through updateLayerList.
     */
    private val layerAdapterList = arrayListOf<IBottomSheetRecyclerViewItem>()
    /**
     * Holds the point's stat rows; it is replaced as a whole on each update and placed ahead of
     * the layer rows, except for the one row updateCombinedList may lift to the very top.
     */
    private val iconStatList = arrayListOf<IBottomSheetRecyclerViewItem>()

    private val basicDataObserver by lazy {
        Observer<FeatureQueryBasicData?> { data ->
            data?.let {
                setPreliminaryData(it)
                eventSender.featureQueryBasics = it
            }
        }
    }

    /**
     * The delivered list is used only for the tracker. The rows are rebuilt from both current
     * view-model values, so a vector update does not drop raster rows and vice versa.
     */
    private val vectorLayerInfoObserver by lazy {
        Observer<List<LayerInfo>?> { layerInfos ->
            layerInfos?.let {
                rebuildLayerInfos()
                eventSender.vectorLayerInfos = it
            }
        }
    }

    private val rasterLayerInfoObserver by lazy {
        Observer<List<LayerInfo>?> { layerInfos ->
            layerInfos?.let {
                rebuildLayerInfos()
                eventSender.rasterLayerInfos = it
            }
        }
    }

    // Marks the query as reported once basic data and both layer info lists have arrived.
    private val eventSender = object {

        // Delegates.observable fires after every assignment, so setting any of the three fields
        // re-checks whether all inputs are present.
        var vectorLayerInfos: List<LayerInfo>? by Delegates.observable(null) { _, _, _ -> maybeSendQueriedMapSuccess() }

        var rasterLayerInfos: List<LayerInfo>? by Delegates.observable(null) { _, _, _ -> maybeSendQueriedMapSuccess() }

        var featureQueryBasics: FeatureQueryBasicData? by Delegates.observable(null) { _, _, _ -> maybeSendQueriedMapSuccess() }

        // The successReported guard means that, once the view model has recorded the report, later
        // deliveries do not call markSuccessReported again.
        fun maybeSendQueriedMapSuccess() {
            if (vectorLayerInfos != null && rasterLayerInfos != null && featureQueryBasics != null &&
                !viewModel.successReported
            ) {
                viewModel.markSuccessReported()
            }
        }
    }

    /**
     * Observing with viewLifecycleOwner detaches the observers when the view is destroyed. On a
     * new view, LiveData redelivers its current values, so the card is refilled without a new
     * query.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.basicData.observe(viewLifecycleOwner, basicDataObserver)
        viewModel.vectorLayerInfos.observe(viewLifecycleOwner, vectorLayerInfoObserver)
        viewModel.rasterLayerInfos.observe(viewLifecycleOwner, rasterLayerInfoObserver)
    }

    /**
     * The subtitle is set even when the point is missing. With no queried point, the title and
     * stat rows keep their previous contents. Between this method and an owner layer in
     * addLayerInfos, whichever runs last decides the card title.
     */
    private fun setPreliminaryData(data: FeatureQueryBasicData) {
        val subtitle = getString(R.string.feature_query_header_v2)
        setCardSubtitle(subtitle)

        val queriedPoint = data.queriedPoint ?: return
        setCardTitle(queriedPoint.displayInUsersFormat(context!!))

        updateIconStatList(listOfNotNull(
                queriedPoint.altitude?.takeIf { it > 0 }?.let {
                    BottomSheetRecyclerViewIconStat(
                        R.drawable.ic_elevation,
                        R.string.feature_query_elevation,
                        it.toString(),
                    )
                },
                queriedPoint.displayInUsersFormat(context!!).let {
                    BottomSheetRecyclerViewIconStat(
                        R.drawable.ic_lat_long,
                        R.string.feature_query_lat_long,
                        it,
                        R.string.feature_query_copy,
                        saveCoordinatesToClip
                    )
                },
            )
        )
    }

    /**
     * Lays out the rows with dividers between them, then one closing divider and the inherited
     * weather rows, and submits a newly built list. The lock is on the adapter's current list
     * object, so it only excludes code that synchronizes on that same object.
     */
    private fun updateList(list: List<IBottomSheetRecyclerViewItem>): List<IBottomSheetRecyclerViewItem> {
        val updatedList = arrayListOf<IBottomSheetRecyclerViewItem>()
        synchronized(bottomSheetAdapter.currentList) {
            updatedList.addWithDividers(
                list,
                R.color.textview_divider_v2
            )
            updatedList.add(
                BottomSheetRecyclerViewDivider(R.color.textview_divider_v2)
            )
            updatedList.addAll(weatherList)

            bottomSheetAdapter.submitList(updatedList)
        }

        return updatedList
    }

    private fun updateLayerList(list: List<IBottomSheetRecyclerViewItem>) {
        // Vector and raster results both land here, so their layer items build up until
        // rebuildLayerInfos clears them.
        layerAdapterList.addAll(list)
        updateCombinedList()
    }

    /**
     * Clearing first stops rows from piling up across deliveries. Each addLayerInfos call
     * resubmits the card, so with both lists present a rebuild submits twice: first with vector
     * rows only, then with both.
     */
    private fun rebuildLayerInfos() {
        layerAdapterList.clear()
        viewModel.vectorLayerInfos.value?.let { addLayerInfos(it) }
        viewModel.rasterLayerInfos.value?.let { addLayerInfos(it) }
    }

    private fun updateIconStatList(list: List<IBottomSheetRecyclerViewItem>) {
        iconStatList.clear()
        iconStatList.addAll(list)
        updateCombinedList()
    }

    override fun updateCombinedList() {
        // With no layer rows, the view model's querying state picks a single placeholder: loading
        // while a query runs, empty once it has finished.
        val items = when {
            layerAdapterList.isEmpty() && viewModel.isQuerying() -> listOf(FeatureQueryLoadingItem())
            layerAdapterList.isEmpty() && !viewModel.isQuerying() -> listOf(FeatureQueryEmptyItem())
            else -> layerAdapterList
        }

        val finalList = arrayListOf<IBottomSheetRecyclerViewItem>()
        finalList.addAll(iconStatList)

        val listToSort = items.sortedWith(FeatureQueryBottomSheetItemComparator)

        // Placeholder, weather and hunt items are never moved above the icon stats.
        val firstItem = listToSort.firstOrNull().let { first ->
            if (first is FeatureQueryEmptyItem
                || first is FeatureQueryLoadingItem
                || first is BottomSheetWeatherCurrentConditionsItem
                || first is BottomSheetRecyclerViewHuntInfo
            ) {
                null
            } else {
                first
            }
        }

        // For example, stat rows [elevation, coordinates] with sorted layer rows [owner, layerA]
        // give [owner, elevation, coordinates, layerA]. If the sorted first row is a hunt row
        // instead, nothing is lifted and the result is [elevation, coordinates, hunt, ...].
        if (firstItem != null) {
            finalList.add(0, firstItem)
            if (listToSort.size > 1) {
                // subList(1, lastIndex + 1) covers every sorted row after the lifted one, in
                // sorted order.
                finalList.addAll(listToSort.subList(1, listToSort.lastIndex + 1))
            }
        } else {
            finalList.addAll(listToSort)
        }

        updateList(finalList)
    }

    /**
     * Turns hunt-unit layers into at most one hunt row and every other layer into an owner or
     * generic row, with missing names shown as empty strings. The hunt row, if present, leads the
     * appended batch. Its callback switches to the hunt-unit tab only when the parent is a
     * MapQueryOverviewFragment; otherwise it does nothing.
     */
    private fun addLayerInfos(layerInfos: List<LayerInfo>) {
        val huntLayers = layerInfos.filter { layerInfo -> layerInfo.category == LayerCategory.HUNT_UNIT }

        // Only the last hunt unit layer is shown.
        val huntItem = huntLayers.lastOrNull()?.let { layerinfo ->
            BottomSheetRecyclerViewHuntInfo(
                layerinfo.displayName ?: "",
                layerinfo.subtitle ?: "",
                layerinfo.attributes,
                layerinfo.thumbnailUrl,
                true,
                { (parentFragment as? MapQueryOverviewFragment)?.setCurrentTab(FeatureQueryStatePagerAdapter.FragmentType.HUNT_UNIT) }
            )
        }

        // Subtracting huntLayers removes every element equal to one of them, so no hunt-unit layer
        // is also shown as a generic row.
        val layerItems = (layerInfos - huntLayers).map { layerInfo ->
            when (layerInfo.category) {
                LayerCategory.OWNER -> {
                    // An owner layer retitles the card with its name. If it has an attribute whose
                    // display name is exactly Owner and that attribute has a value, the value
                    // becomes the subtitle; otherwise the subtitle keeps its previous text.
                    setCardTitle(layerInfo.displayName ?: "")
                    val owner = layerInfo.attributes.find { it.displayName == "Owner" }
                    owner?.displayValue?.let {
                        setCardSubtitle(it)
                    }
                    BottomSheetRecyclerViewLandOwner(
                        layerInfo.displayName ?: "",
                        layerInfo.attributes
                    )
                }

                else -> {
                    BottomSheetRecyclerViewLayerInfo(
                        layerInfo.displayName ?: "",
                        layerInfo.attributes
                    )
                }
            }
        }

        val updatedList = listOfNotNull(huntItem) + layerItems
        updateLayerList(updatedList)
    }
}
