/*
 * Builds the EDITABLE_TITLE row in code, a vertical layout holding a label TextView above an
 * EditText, and on bind fills both from a BottomSheetRecyclerViewEditableTitle.
 */
package com.galrotra.galrotra.bottomsheet.recycler.editabletitle

import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import galrotra.hunt.R

class BottomSheetEditableTitleAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val label = TextView(parent.context)
        val title = EditText(parent.context).apply { id = R.id.bottom_sheet_editable_title }
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(label)
            addView(title)
        }
        return object : BottomSheetItemViewHolder(row) {
            override fun bind(item: IBottomSheetRecyclerViewItem) {
                // Smart cast; any other item type throws ClassCastException here.
                item as BottomSheetRecyclerViewEditableTitle
                label.text = item.title.value(row.context)
                title.hint = item.hint.value(row.context)
                // With no text the EditText keeps whatever it showed before, which on a recycled
                // holder is the previous row's text.
                item.text?.let { title.setText(it.value(row.context)) }
                // Replaces the listener set by any earlier bind, so only the current item's
                // onFocused runs, and only on gaining focus, not on losing it.
                title.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) item.onFocused() }
            }
        }
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}
