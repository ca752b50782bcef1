package com.galrotra.galrotra.content.adapterdelegatepattern.route

import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem
import com.galrotra.galrotra.markups.route.Route
import com.galrotra.galrotra.utils.getCreatedDate

/**
 * Routes never enter select mode here, and isChecked is always false rather than null.
 */
class ContentRecyclerViewRoute(val route: Route) : ContentRecyclerViewItem {
    override val isInSelectMode: Boolean = false
    override val isChecked: Boolean? = false

    /**
     * This method differs from [equals] because it's used by the RecyclerView adapter
     * to determine if an item needs to update or not.
     *
     * Right now all this method checks for is route UUID, name, envelope and date created.
     */
    fun isEqualForDisplay(other: Any?): Boolean {
        return when (other) {
            is ContentRecyclerViewRoute -> {
                // Only these four fields decide a redraw, so a change in any other route field
                // does not count as a display change.
                other.route.uuid == this.route.uuid &&
                        other.route.name == this.route.name &&
                        other.route.getCreatedDate() == this.route.getCreatedDate() &&
                        other.route.envelope == this.route.envelope
            }
            else -> false
        }
    }

    /**
     * Equality and hash both rest on route alone, so equal items always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ContentRecyclerViewRoute -> false
            this.route == other.route -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return this.route.hashCode()
    }

    override fun toString(): String {
        return "ContentRecyclerViewRoute(route=$route)"
    }
}
