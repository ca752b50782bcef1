package com.galrotra.galrotra.bottomsheet.recycler.editabletitle

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.common.StringWrapper

/**
 * A bottom sheet's title that the user types: its label, the hint shown while it is empty, the
 * text it starts with (none when null), and what happens when it takes the focus.
 */
class BottomSheetRecyclerViewEditableTitle(
    val title: StringWrapper,
    val hint: StringWrapper,
    val text: StringWrapper?,
    val onFocused: () -> Unit,
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.EDITABLE_TITLE
}
