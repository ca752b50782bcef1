package com.galrotra.galrotra.components

import android.view.View
import android.view.ViewGroup

/*
 * A component interface to bundle data relevant to RecyclerView binding alongside specific instructions on how to
 * create and bind the view to data.
 *
 * ListAdapter works best with RecyclerComponent by utilizing the two diff methods to differentiate between cold data
 * and user facing UI updates, such as expanding/collapsing a segment, where an item's identity (whether it has a
 * single view that should be updated or five different views that represent the same piece of data to the user)
 * is not necessarily the same thing as what is displayed to the user.
 */

interface RecyclerComponent {
    fun createView(parent: ViewGroup): View

    fun bind(view: View)

    /**
     * Identity check for DiffUtil; areContentsTheSame is only consulted when this returns true.
     */
    fun areItemsTheSame(other: RecyclerComponent): Boolean

    fun areContentsTheSame(other: RecyclerComponent): Boolean

    /**
     * The adapter uses this type's ordinal as its view type id, so reordering entries changes the
     * ids.
     */
    val viewType: Type

    enum class Type {
        FilterChips,
        Divider,
        Header,
        Adventures,
        TrailsAndRoutes
    }
}
