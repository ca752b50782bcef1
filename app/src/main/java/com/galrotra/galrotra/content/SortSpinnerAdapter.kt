/*
 * Supplies every SortType, in declaration order, to a spinner. The collapsed view shows a
 * shortened name and the dropdown list shows the full display name.
 */
package com.galrotra.galrotra.content

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.galrotra.galrotra.content.ContentViewModel.SortType
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

// This has to be a Custom Adapter in order to use different
// text for display/selected and dropdown.
class SortSpinnerAdapter(context: Context) : ArrayAdapter<SortType>(context, R.layout.content_sort_adapter_dropdown_item) {

    /**
     * No objects are passed to ArrayAdapter, so getCount and getItem read this list instead of the
     * superclass's storage.
     */
    private val types: List<SortType> = SortType.values().toList()

    override fun getCount() = types.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val entry = types[position]
        // A recycled view is reused as it is, and the safe call leaves its text unchanged if the
        // label id is not found in it.
        val view = convertView ?: parent.inflate(R.layout.content_sort_adapter_selected, false)
        view.findViewById<TextView>(R.id.content_v2_sort_adapter_selected_label)?.apply {
            text = entry.getShortenedDisplayName(context)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val entry = types[position]
        val view = convertView ?: parent.inflate(R.layout.content_sort_adapter_dropdown_item, false)
        view.findViewById<TextView>(R.id.content_v2_sort_adapter_dropdown_item_label)?.apply {
            text = entry.getDisplayName(context)
        }
        return view
    }

    override fun getItem(position: Int): SortType = types[position]

}
