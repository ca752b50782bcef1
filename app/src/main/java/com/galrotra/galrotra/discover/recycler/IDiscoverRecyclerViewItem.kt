package com.galrotra.galrotra.discover.recycler

/** An item of the discover lists, shown as the row of its [viewType]. */
interface IDiscoverRecyclerViewItem {
    val viewType: DiscoverComponent
}
