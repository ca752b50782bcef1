/*
 * Builds the NOTES row as one full-width EditText with a hint, and on bind fills it with the text
 * of a BottomSheetRecyclerViewNotes.
 */
package com.galrotra.galrotra.bottomsheet.recycler.notes

import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import galrotra.hunt.R

class BottomSheetNotesDelegateAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val notes = EditText(parent.context).apply {
            // Every notes box this adapter creates gets this same id.
            id = R.id.bottom_sheet_notes_box
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            hint = context.getString(R.string.bottom_sheet_notes_hint)
        }
        return object : BottomSheetItemViewHolder(notes) {
            override fun bind(item: IBottomSheetRecyclerViewItem) {
                // setText replaces the box's whole content on each bind, including anything typed
                // since the last one; any other item type throws ClassCastException at the cast.
                notes.setText((item as BottomSheetRecyclerViewNotes).notesText.value(notes.context))
            }
        }
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}
