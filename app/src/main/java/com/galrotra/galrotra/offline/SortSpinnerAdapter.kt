/*
 * Spinner adapter that lists every SortType constant in declaration order. It uses one layout for
 * the closed spinner and another for the dropdown rows. Both views reuse convertView when one is
 * given and set the label from the type's display name.
 */
package com.galrotra.galrotra.offline

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.offline.OfflineMapsV3ViewModel.SortType
import com.galrotra.galrotra.utils.inflate

class SortSpinnerAdapter(context: Context) : ArrayAdapter<SortType?>(
    context, R.layout.content_sort_adapter_dropdown_item,
) {
    /**
     * Positions index this list instead of the ArrayAdapter's own backing list, which stays empty.
     * That is why getCount and getItem are overridden.
     */
    private val types: List<SortType> = SortType.values().toList()
    override fun getCount(): Int = types.size
    override fun getItem(position: Int): SortType = types[position]
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val type = types[position]
        val view = convertView ?: parent.inflate(R.layout.content_sort_adapter_selected, false)
        // If the layout lacks this id, the ?.let leaves the view unlabeled instead of throwing.
        view.findViewById<TextView>(R.id.content_v2_sort_adapter_selected_label)?.let { it.text = type.getDisplayName(it.context) }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val type = types[position]
        val view = convertView ?: parent.inflate(R.layout.content_sort_adapter_dropdown_item, false)
        view.findViewById<TextView>(R.id.content_v2_sort_adapter_dropdown_item_label)?.let { it.text = type.getDisplayName(it.context) }
        return view
    }
}
