/*
 * Shows a list of QuickStat entries in a horizontally scrolling staggered grid, where each cell
 * shows a header, a bold value and an optional descriptor. createAndSetAdapter builds the adapter,
 * sets the span count from the list length, and attaches the spacing, the adapter and the layout
 * manager to the RecyclerView. Later changes go through setQuickStats, which swaps the backing
 * list and lets DiffUtil work out the inserts, removals and changes. Rows match by header and
 * count as unchanged when their data wrapper values are equal.
 */
package com.galrotra.galrotra.details.quickstats

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.galrotra.galrotra.R
import com.galrotra.galrotra.customviews.recyclerviews.SpaceItemDecoration
import com.galrotra.galrotra.utils.dpToPixels
import com.galrotra.galrotra.utils.inflate

import kotlin.math.ceil

class QuickStatAdapter(private var quickStats: List<QuickStat>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        fun createAndSetAdapter(context: Context, quickStats: List<QuickStat>, recyclerView: RecyclerView): QuickStatAdapter {
            val quickStatAdapter = QuickStatAdapter(quickStats)

            // One span per three stats, laid out horizontally
            val layoutManager = StaggeredGridLayoutManager(ceil(quickStats.size/3.0).toInt().coerceAtLeast(1), StaggeredGridLayoutManager.HORIZONTAL)
            recyclerView.setHasFixedSize(false)
            val padding = 10.dpToPixels(context)
            recyclerView.addItemDecoration(SpaceItemDecoration(padding, padding, false))
            recyclerView.adapter = quickStatAdapter
            recyclerView.layoutManager = layoutManager

            return quickStatAdapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuickStatViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return quickStats.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates QuickStatViewHolder, whatever
     * the viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuickStatViewHolder).bind(quickStats[position])
    }

    fun setQuickStats(newList: List<QuickStat>) {
        // The old list is captured before the field is reassigned so the diff compares the old
        // contents with the new ones. dispatchUpdatesTo then sends item-level notifications to
        // this adapter instead of a full refresh.
        val oldQuickStats = quickStats
        quickStats = newList
        val diffUtilCallback = QuickStatAdapterDiffUtilCallback(oldQuickStats, newList)
        DiffUtil.calculateDiff(diffUtilCallback).dispatchUpdatesTo(this)
    }

    private class QuickStatViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(galrotra.hunt.R.layout.quick_stat)
    ) {
        fun bind(quickStat: QuickStat) = with(itemView) {
            findViewById<TextView>(R.id.quick_stat_header)?.text = quickStat.header.value(context)

            val data = quickStat.quickStatDataWrapper(itemView.context)
            findViewById<TextView>(R.id.quick_stat_bold)?.text = data.importantData
            // A null descriptor is written as empty text so a recycled view does not keep the
            // previous row's descriptor.
            findViewById<TextView>(R.id.quick_stat_not_bold)?.text = data.descriptor ?: ""
        }
    }

    class QuickStatAdapterDiffUtilCallback(private val oldList: List<QuickStat>, private val newList: List<QuickStat>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Row identity is the header alone, so a stat whose value changed under the same
            // header is treated as the same row.
            return oldList[oldItemPosition].header == newList[newItemPosition].header
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // A matched pair whose quickStatDataWrapper values are unequal is reported as changed,
            // so that row is rebound.
            return oldItem.quickStatDataWrapper == newItem.quickStatDataWrapper
        }
    }
}
