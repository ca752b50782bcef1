package com.galrotra.galrotra.content.adapterdelegatepattern

/** One row of the content list: a type or date header, the select and filter count row, a markup or a route. */
interface ContentRecyclerViewItem {
    /** Whether the list shows its check boxes. */
    val isInSelectMode: Boolean

    /** Whether the row's check box is checked; null when its section is only partly checked. */
    val isChecked: Boolean?
}
