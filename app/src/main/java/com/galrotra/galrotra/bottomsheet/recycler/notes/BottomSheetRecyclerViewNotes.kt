/*
 * A NOTES row item holding the text to edit; it keeps the interface's hasSameContent, which
 * answers false, so the list rebinds it on every diff that matches it.
 */
package com.galrotra.galrotra.bottomsheet.recycler.notes

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.common.StringWrapper

/** A bottom sheet's notes box, holding [notesText] to edit. */
class BottomSheetRecyclerViewNotes(val notesText: StringWrapper) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.NOTES
}
