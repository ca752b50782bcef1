/*
 * Creates and binds the section-header row for each markup type in the content list.
 * onCreateViewHolder inflates the header layout, and onBindViewHolder hands the item to the
 * holder's bind. bind fills in the name and count and wires the expand/collapse tap. It then waits
 * for the multi-select flag before it sets up the checkbox. User actions go out through the three
 * constructor callbacks with the header's type and the new boolean; the only change made locally
 * is the arrow flip.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern.typeheader

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentDelegateAdapter
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentItemViewHolder
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem
import com.galrotra.galrotra.utils.AppConstants.MarkupType
import com.galrotra.galrotra.utils.inflate

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import galrotra.hunt.R as HuntR

/**
 * [ContentTypeHeaderDelegateAdapter] uses the Adapter Delegate Pattern.
 *
 * We know what ViewType we're trying to return for [ContentTypeHeaderDelegateAdapter],
 * which is Type Header, so return the type header view holder in the `onCreateViewHolder`.
 * The view passed in onCreateViewHolder is what's inflated for the RecyclerView to use.
 *
 * onBindViewHolder is called with an available holder and an item to bind.
 */
class ContentTypeHeaderDelegateAdapter(
    private val isContentV2MultiSelect: Single<Boolean>,
    private val expandCollapseType: (MarkupType, Boolean) -> Unit,
    private val checkUncheckType: (MarkupType, Boolean) -> Unit,
    private val selectUnselectType: (MarkupType, Boolean) -> Unit,
) : ContentDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): ContentTypeHeaderViewHolder {
        return ContentTypeHeaderViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ContentItemViewHolder, item: ContentRecyclerViewItem) {
        holder.bind(item)
    }

    inner class ContentTypeHeaderViewHolder(parent: ViewGroup) : ContentItemViewHolder(parent.inflate(HuntR.layout.content_type_header)) {

        override fun bind(item: ContentRecyclerViewItem) {
            // The cast throws ClassCastException if any other item type is bound through this
            // holder.
            val typeHeader = item as ContentRecyclerViewTypeHeader
            itemView.findViewById<TextView>(R.id.content_v2_type_header_name)
                ?.text = typeHeader.type.getDisplayName(itemView.context)
            itemView.findViewById<TextView>(R.id.content_v2_type_header_count)
                ?.text = itemView.context.getString(HuntR.string.markup_section_count, typeHeader.sectionContentsCount)
            // The arrow's selected state mirrors isExpanded. The click handler reads it back as
            // the current state, so it has to be set on every bind.
            itemView.findViewById<AppCompatImageView>(R.id.content_v2_type_collapse_expand_circle)?.isSelected = typeHeader.isExpanded
            itemView.findViewById<ConstraintLayout>(R.id.content_v2_type_header_root)?.setOnClickListener {
                val currentState = itemView.findViewById<AppCompatImageView>(R.id.content_v2_type_collapse_expand_circle)?.isSelected ?: false
                // Reports the opposite of the arrow's current state. For example, a collapsed
                // header (false) reports true, asking for expansion.
                expandCollapseType(typeHeader.type, !currentState)

                // flip the expand/collapse indicator to the new state
                itemView.findViewById<AppCompatImageView?>(R.id.content_v2_type_collapse_expand_circle)?.isSelected = !currentState
            }
            // Checkbox setup runs only once this flag succeeds. The result is observed on the main
            // thread because the callback changes views.
            isContentV2MultiSelect.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onSuccess = { isMultiSelectEnabled ->
                    if (isMultiSelectEnabled) {
                        // In multi-select mode the checkbox is shown only while the header is in
                        // select mode, and it is removed from layout otherwise.
                        itemView.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)?.visibility =
                            when (item.isInSelectMode) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        // use this drawable to show gray as the check mark
                        itemView.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)?.setButtonDrawable(HuntR.drawable.gray_checkbox_filled)
                        // The previous listener is cleared before isChecked is set, so the
                        // programmatic change does not fire checkUncheckType for a reused row.
                        itemView.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)?.setOnCheckedChangeListener(null)
                        // A non-null isChecked gives a plain checked or unchecked box that is not
                        // activated. A null value clears the check and sets isActivated instead, a
                        // third state distinct from both booleans.
                        item.isChecked?.let { isChecked ->
                            itemView.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)?.isChecked = isChecked
                            itemView.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)?.isActivated = false
                        } ?: run {
                            itemView.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)?.isChecked = false
                            itemView.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)?.isActivated = true
                        }
                        // The listener is attached last, so only later changes, not the values set
                        // during bind, report the header type and new checked value.
                        itemView.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)?.setOnCheckedChangeListener { _, isChecked ->
                            checkUncheckType(typeHeader.type, isChecked)
                        }
                    } else {
                        // Without multi-select, the checkbox shows isSelected and reports changes
                        // through selectUnselectType. The same order applies: detach the listener,
                        // set the value, then reattach. Visibility is not changed in this branch.
                        itemView.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)?.setOnCheckedChangeListener(null)
                        itemView.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)?.isChecked = typeHeader.isSelected
                        itemView.findViewById<CheckBox>(R.id.content_v2_type_header_checkbox)?.setOnCheckedChangeListener { _, isChecked ->
                            selectUnselectType(typeHeader.type, isChecked)
                        }
                    }
                }
            )
        }
    }
}
