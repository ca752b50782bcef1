/*
 * Creates and binds the date header row of the content list. Each bind fills in the date, the
 * section count and the expand state, and wires the expand/collapse control to expandCollapseDate.
 * It then waits on isContentV2MultiSelect, on the main thread, to choose how the checkbox behaves.
 * In multi-select mode the checkbox takes its checked and activated flags from isChecked and
 * reports taps to checkUncheckDate. Otherwise it mirrors isSelected and reports to
 * selectUnselectDate. Each callback receives the header's date and the new boolean.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern.dateheader

import android.view.ViewGroup

import androidx.core.view.isVisible

import com.galrotra.galrotra.content.adapterdelegatepattern.ContentDelegateAdapter
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentItemViewHolder
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem
import com.galrotra.galrotra.utils.displayDate
import com.galrotra.galrotra.utils.inflate

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import java.util.Date

import kotlinx.android.synthetic.main.content_date_header.view.*

import galrotra.hunt.R

class ContentDateHeaderDelegateAdapter(private val isContentV2MultiSelect: Single<Boolean>, private val expandCollapseDate: (Date, Boolean) -> Unit, private val checkUncheckDate: (Date, Boolean) -> Unit, private val selectUnselectDate: (Date, Boolean) -> Unit) : ContentDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup) =
        ContentDateHeaderViewHolder(parent)

    override fun onBindViewHolder(holder: ContentItemViewHolder, item: ContentRecyclerViewItem) {
        // The item must be a ContentRecyclerViewDateHeader; otherwise the cast in bind throws
        // ClassCastException.
        holder.bind(item)
    }

    /**
     * Declared inner so that bind can reach the adapter's Single and callbacks.
     */
    inner class ContentDateHeaderViewHolder(parent: ViewGroup):
        ContentItemViewHolder(
            parent
                .inflate(
                    R.layout.content_date_header
                ))
    {
        override fun bind(item: ContentRecyclerViewItem) {

            val dateHeader = item as ContentRecyclerViewDateHeader

            // Every view lookup is null-safe, so if the layout lacks a view, that step is skipped.
            itemView.content_v2_date_header_name?.text =
                dateHeader.date.displayDate

            itemView.content_v2_date_header_count?.text =
                itemView.context.getString(R.string.markup_section_count, dateHeader.sectionContentsCount)

            itemView.content_v2_date_collapse_expand_collapse?.isSelected = dateHeader.isExpanded

            itemView.content_v2_date_collapse_expand_circle?.setOnClickListener {
                // The new state inverts the view's current selected flag rather than
                // dateHeader.isExpanded, so repeated taps between rebinds alternate; for example,
                // a row bound expanded reports false on the first tap and true on the second.
                val isExpanded = itemView.content_v2_date_collapse_expand_collapse?.isSelected ?: false

                expandCollapseDate.invoke(dateHeader.date, !isExpanded)

                itemView.content_v2_date_collapse_expand_collapse?.isSelected = !isExpanded
            }

            // Every bind subscribes again, and the checkbox is configured only once the Single
            // emits.
            val isContentV2MultiSelectObservable = isContentV2MultiSelect.observeOn(AndroidSchedulers.mainThread())

            isContentV2MultiSelectObservable.subscribeBy(onSuccess = { isContentV2MultiSelect ->
                if (isContentV2MultiSelect) {
                    itemView.content_v2_date_header_checkbox?.isVisible = item.isInSelectMode

                    itemView.content_v2_date_header_checkbox?.setButtonDrawable(R.drawable.gray_checkbox_filled)

                    // The listener is cleared first so that setting isChecked during binding does
                    // not fire checkUncheckDate, including a listener left over from a recycled
                    // row.
                    itemView.content_v2_date_header_checkbox?.setOnCheckedChangeListener(null)

                    val isChecked = item.isChecked

                    // A null isChecked shows the box unchecked with activated true; a known value
                    // shows that value with activated false.
                    if (isChecked != null) {
                        itemView.content_v2_date_header_checkbox?.isChecked = isChecked
                        itemView.content_v2_date_header_checkbox?.isActivated = false
                    } else {
                        itemView.content_v2_date_header_checkbox?.isChecked = false
                        itemView.content_v2_date_header_checkbox?.isActivated = true
                    }

                    itemView.content_v2_date_header_checkbox?.setOnCheckedChangeListener { _, isChecked ->

                        checkUncheckDate.invoke(dateHeader.date, isChecked)
                    }
                } else {
                    // Same order as above: clear the listener, set the state from isSelected, then
                    // reattach. Visibility is left unchanged in this branch.
                    itemView.content_v2_date_header_checkbox?.setOnCheckedChangeListener(null)

                    itemView.content_v2_date_header_checkbox?.isChecked = dateHeader.isSelected

                    itemView.content_v2_date_header_checkbox?.setOnCheckedChangeListener { _, isSelected ->

                        selectUnselectDate.invoke(dateHeader.date, isSelected)
                    }
                }
            })
        }
    }
}
