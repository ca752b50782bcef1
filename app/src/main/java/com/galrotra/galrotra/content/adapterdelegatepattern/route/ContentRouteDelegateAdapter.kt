package com.galrotra.galrotra.content.adapterdelegatepattern.route

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentDelegateAdapter
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentItemViewHolder
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem
import com.galrotra.galrotra.markups.route.Route
import com.galrotra.galrotra.utils.getCreatedDateTime_Option1
import com.galrotra.galrotra.utils.inflate

import galrotra.hunt.R as HuntR

/**
 * [ContentRouteDelegateAdapter] uses the Adapter Delegate Pattern.
 *
 * We know what ViewType we're trying to return for [ContentRouteDelegateAdapter],
 * which is Route, so return the route view holder in the `onCreateViewHolder`.
 * The view passed in onCreateViewHolder is what's inflated for the RecyclerView to use.
 *
 * onBindViewHolder is called with an available holder and an item to bind.
 */
class ContentRouteDelegateAdapter(private val showMarkupEllipsisMenu: (Route) -> Unit, private val onMarkupClicked: (Route) -> Unit) : ContentDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): ContentRouteViewHolder {
        return ContentRouteViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ContentItemViewHolder, item: ContentRecyclerViewItem) {
        holder.bind(item)
    }

    /**
     * An inner class, so each holder reaches the adapter's click callbacks.
     */
    inner class ContentRouteViewHolder(parent: ViewGroup) : ContentItemViewHolder(parent.inflate(HuntR.layout.content_route_item)) {
        override fun bind(item: ContentRecyclerViewItem) {
            // Throws ClassCastException if any item other than a ContentRecyclerViewRoute is bound
            // to this holder.
            val route = (item as ContentRecyclerViewRoute).route
            // Listeners are set again on every bind, so a recycled holder reports the route it
            // shows now, not one from an earlier bind. Each lookup is null-safe, so a view missing
            // from the layout is simply skipped.
            itemView.findViewById<ConstraintLayout>(R.id.content_route_item_root)?.setOnClickListener {
                onMarkupClicked(route)
            }
            itemView.findViewById<View>(R.id.content_route_options_touch_target)?.setOnClickListener {
                showMarkupEllipsisMenu(route)
            }
            itemView.findViewById<TextView>(R.id.content_route_item_name)?.text = route.name
            itemView.findViewById<TextView>(R.id.content_route_item_created_date)?.text = route.getCreatedDateTime_Option1()
        }
    }
}
