/*
 * Packs the spinner adapter, its selection listener and the selected position into a data-class
 * row tagged SORTER, so a sort control can sit among the list items.
 */
package com.galrotra.galrotra.offline.recycler.sorter

import android.widget.AdapterView
import com.galrotra.galrotra.offline.SortSpinnerAdapter
import com.galrotra.galrotra.offline.recycler.OfflineMapsV3RecyclerViewItem
import com.galrotra.galrotra.offline.recycler.OfflineMapsV3RecyclerViewItemType

data class OfflineMapsV3Sorter(
    val sortAdapter: SortSpinnerAdapter,
    val onSelectedItemListener: AdapterView.OnItemSelectedListener,
    val selection: Int
) : OfflineMapsV3RecyclerViewItem {

    override val viewType = OfflineMapsV3RecyclerViewItemType.SORTER
}
