package com.galrotra.galrotra.content.adapterdelegatepattern

import androidx.recyclerview.widget.DiffUtil
import com.galrotra.galrotra.content.adapterdelegatepattern.dateheader.ContentRecyclerViewDateHeader
import com.galrotra.galrotra.content.adapterdelegatepattern.markup.ContentRecyclerViewMarkup
import com.galrotra.galrotra.content.adapterdelegatepattern.multiselect.ContentRecyclerViewSelectAndFilterCountItem
import com.galrotra.galrotra.content.adapterdelegatepattern.route.ContentRecyclerViewRoute
import com.galrotra.galrotra.content.adapterdelegatepattern.typeheader.ContentRecyclerViewTypeHeader
import com.galrotra.galrotra.utils.getIso8601Date

/**
 * Compares the content list's rows before and after a change: a row stands for the same thing when
 * it is the same markup or route (by uuid), the header of the same type or day, or the count row;
 * its contents are the same when the items are equal (a route by what it shows).
 */
class ContentDiffUtilCallback(
    private val oldItems: List<ContentRecyclerViewItem>,
    private val newItems: List<ContentRecyclerViewItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return when {
            old is ContentRecyclerViewMarkup && new is ContentRecyclerViewMarkup -> old.markup.uuid == new.markup.uuid
            old is ContentRecyclerViewRoute && new is ContentRecyclerViewRoute -> old.route.uuid == new.route.uuid
            old is ContentRecyclerViewTypeHeader && new is ContentRecyclerViewTypeHeader -> old.type == new.type
            old is ContentRecyclerViewDateHeader && new is ContentRecyclerViewDateHeader ->
                getIso8601Date(old.date) == getIso8601Date(new.date)
            else -> old is ContentRecyclerViewSelectAndFilterCountItem && new is ContentRecyclerViewSelectAndFilterCountItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return if (old is ContentRecyclerViewRoute) old.isEqualForDisplay(new) else old == new
    }
}
